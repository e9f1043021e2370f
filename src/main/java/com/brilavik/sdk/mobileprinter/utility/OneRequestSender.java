/*
 * Sends one payload over a fresh TCP connection and optionally collects a reply, closing
 * everything before returning. sendOneRequest connects with a fixed three-second timeout and
 * writes the data. It reads only when a positive socket timeout is given, gathering bytes until
 * receiveSize is reached, the stream ends or the timeout passes. byteArrayCombiner concatenates
 * two arrays.
 */
package com.brilavik.sdk.mobileprinter.utility;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Arrays;

public class OneRequestSender {
    private static final String TAG = OneRequestSender.class.getSimpleName();

    /**
     * Milliseconds allowed for the TCP connect, separate from the read timeout.
     */
    private final static int CONNECT_TIMEOUT = 3000;

    /**
     * Returns null when socketTimeOut is 0 or less, an empty array when nothing arrives, and
     * otherwise the bytes read. A timeout on the first read is not caught and propagates as
     * SocketTimeoutException.
     */
    public static byte[] sendOneRequest(String ipAddress, int port, byte[] data, int receiveSize, int socketTimeOut) throws IOException {
        // With receiveSize 0 or less, a 256-byte buffer is used and only the first read is kept,
        // since the loop below requires readLen < receiveSize.
        int bufferSize = receiveSize > 0 ? receiveSize : 256;
        byte[] reBuffer = new byte[bufferSize];
        byte[] returnValue = new byte[0];

        OutputStream oStream = null;
        Socket socket = null;
        InputStream iStream = null;
        try {
            Logging.d(TAG, ipAddress, "Open one request connection.");
            socket = new Socket();
            socket.connect(new InetSocketAddress(ipAddress, port), CONNECT_TIMEOUT);
            if (socketTimeOut > 0) {
                socket.setSoTimeout(socketTimeOut);
            }
            oStream = socket.getOutputStream();
            oStream.write(data);

            if (socketTimeOut > 0) {
                long startTime = System.currentTimeMillis();
                long timePassed;
                int readLen;

                iStream = socket.getInputStream();
                // first receive
                readLen = iStream.read(reBuffer);
                timePassed = System.currentTimeMillis() - startTime;

                // If received data size less then receive size. read stream continues until times out.
                while (readLen >= 0 && readLen < receiveSize && timePassed < socketTimeOut) {
                    int len;
                    try {
                        // Reads into the unfilled tail; bufferSize equals receiveSize whenever
                        // this loop runs, so the requested length stays positive.
                        len = iStream.read(reBuffer, readLen, bufferSize - readLen);
                    } catch (SocketTimeoutException e) {
                        break;
                    }
                    // end of stream
                    if (len < 0) {
                        break;
                    }
                    readLen += len;
                    timePassed = System.currentTimeMillis() - startTime;
                }
                if (readLen > 0) {
                    returnValue = Arrays.copyOfRange(reBuffer, 0, readLen);
                    StringBuilder log = new StringBuilder();
                    for (byte reByte : returnValue) {
                        log.append(String.format("%02x ", reByte));
                    }
                    Logging.d(TAG, ipAddress, "Response: " + log.toString());
                }
            } else {
                returnValue = null;
            }

            return returnValue;
        } finally {
            // Closes the output stream, then the input stream, then the socket, whether the method
            // returns or throws.
            if (oStream != null) {
                oStream.close();
            }
            if (iStream != null) {
                iStream.close();
            }
            if (socket != null) {
                Logging.d(TAG, ipAddress, "Close one request connection.");
                socket.close();
            }
        }
    }

    /**
     * Copies array1 and then array2 into a new array: {1, 2} and {3} give {1, 2, 3}.
     */
    public static byte[] byteArrayCombiner(byte[] array1, byte[] array2) {
        byte[] returnArray = new byte[array1.length + array2.length];

        for (int i = 0; i < array1.length + array2.length; i++) {
            returnArray[i] = (i < array1.length) ? array1[i] : array2[i - array1.length];
        }

        return returnArray;
    }
}
