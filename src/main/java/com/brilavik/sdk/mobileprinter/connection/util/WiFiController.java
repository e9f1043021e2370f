/*
 * Drives a printer over a TCP socket. setupConnection receives the socket from ConnectRunnable,
 * and reads and writes then go through buffered streams wrapped around it. Writes run on the
 * inherited threadPool in flushed 1024-byte chunks while the caller waits up to writeTimeout; a
 * per-call AtomicBoolean and the shared resetFlag let the worker stop between chunks. reset closes
 * the socket, sends RESET_CMD to a separate information port and expects RESET_RESP back byte for
 * byte. reconnect cleans up and starts a ConnectRunnable toward the last known address and port,
 * waiting up to 30 seconds.
 */
package com.brilavik.sdk.mobileprinter.connection.util;

import android.content.Context;

import com.brilavik.sdk.mobileprinter.ErrorCode;
import com.brilavik.sdk.mobileprinter.PrinterException;
import com.brilavik.sdk.mobileprinter.PrinterModel;
import com.brilavik.sdk.mobileprinter.utility.ConfigFileReader;
import com.brilavik.sdk.mobileprinter.utility.Logging;
import com.brilavik.sdk.mobileprinter.utility.OneRequestSender;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public class WiFiController extends BaseController {

    public static final String TAG = WiFiController.class.getSimpleName();

    /**
     * Sent to the information port by reset; the reply must match RESET_RESP in every byte.
     */
    public static final byte[] RESET_CMD = new byte[]{
            0x53, 0x49, 0x49, 0x00, // the byte 0-3 is always set to "SII\0" (i.e. 0x53, 0x49, 0x49, 0x00).
            0x00, -64, 64, 0x00,
            0x00, 0x00, 0x00, 0x08,
            0x00
    };
    /**
     * Differs from RESET_CMD only in byte 5 (-63 against -64).
     */
    public static final byte[] RESET_RESP = new byte[]{
            0x53, 0x49, 0x49, 0x00, // the byte 0-3 is always set to "SII\0" (i.e. 0x53, 0x49, 0x49, 0x00).
            0x00, -63, 64, 0x00,
            0x00, 0x00, 0x00, 0x08,
            0x00
    };
    /**
     * Volatile because the connect thread writes it while the caller polls isConnected from
     * another thread.
     */
    private volatile Socket wifiSocket = null;
    /**
     * Not cleared by clean, so reset and reconnect can still reach the same host after the socket
     * is closed.
     */
    private volatile String address;
    private int port;
    private BufferedOutputStream bufferedOutputStream;
    private BufferedInputStream bufferedInputStream;

    public WiFiController(Context context, PrinterModel printerModel) {
        super(context, printerModel);
    }

    /**
     * Refuses a second socket while one is held. The streams are built before wifiSocket is
     * assigned, so by the time isConnected sees the socket the streams are ready.
     */
    void setupConnection(Socket socket) throws IOException {
        Logging.i(TAG, getAddress(), "Set up socket information.");
        if (wifiSocket != null) {
            throw new IOException("Connection already exists!");
        }
        address = socket.getInetAddress().getHostAddress();
        port = socket.getPort();
        bufferedOutputStream = new BufferedOutputStream(
                socket.getOutputStream(), 1024);
        bufferedInputStream = new BufferedInputStream(
                socket.getInputStream(), 512);
        wifiSocket = socket;
    }

    @Override
    public boolean isConnected() {
        return wifiSocket != null && wifiSocket.isConnected() && address != null;
    }

    @Override
    public String getAddress() {
        return address == null ? "" : address;
    }

    @Override
    public int read(byte[] buf) throws IOException, NullPointerException {
        if (buf == null) {
            throw new NullPointerException("Buffer is null!");
        }
        if (!isConnected()) {
            throw new IOException("Connection does not exist!");
        }
        int result = 0;
        if (bufferedInputStream.available() > 0) {
            result = bufferedInputStream.read(buf, 0, buf.length);
        }
        return result;
    }

    @Override
    public void write(byte[] data) throws IOException, PrinterException {
        _write(data, false);
    }

    /**
     * resettable lets a set resetFlag stop the send between chunks with ERR_CANCELED; the
     * one-argument write never stops this way.
     */
    @Override
    public void write(byte[] data, boolean resettable) throws IOException,
            PrinterException {
        super.write(data, resettable);
        _write(data, resettable);
    }

    /**
     * Uses the same chunk-and-wait scheme as the USB path, with two differences. An IOException
     * from the stream becomes FAIL inside the worker. The stop flag is local to this call, so a
     * later write cannot clear it for a worker that is still running. Example: 3000 bytes are
     * written as 1024, 1024 and 952.
     */
    private void _write(final byte[] data, final boolean resettable)
            throws IOException, PrinterException {
        final AtomicBoolean timedOut = new AtomicBoolean(false);
        FutureTask future = new FutureTask(new Callable<WriteResult>() {
            public WriteResult call() throws Exception {
                try {
                    int done = 0; // the amount of data that was sent already.
                    while (done < data.length) {
                        if (resettable && resetFlag) {
                            Logging.w(TAG, getAddress(), "Reset flag is true, stop sending.(send data size="
                                    + done + ")");
                            isWriting = false;
                            return WriteResult.CANCELED;
                        }
                        if (timedOut.get()) {
                            Logging.d(TAG, getAddress(), "Force stop sending.(send data size="
                                    + done + ")");
                            return WriteResult.SUUCESS;
                        }
                        int curDone = done + 1024;
                        if (curDone < data.length) {
                            // Each chunk is flushed at once, so no bytes sit in the 1024-byte
                            // buffer when a reset or timeout stops the loop; everything before the
                            // stop has been handed to the socket.
                            bufferedOutputStream.write(data, done, 1024);
                            bufferedOutputStream.flush();
                            done = curDone;
                        } else {
                            bufferedOutputStream.write(data, done, data.length - done);
                            bufferedOutputStream.flush();
                            done = data.length;
                        }
                    }
                    Logging.i(TAG, getAddress(), data.length + " bytes had been sent.");
                    return WriteResult.SUUCESS;
                } catch (IOException e) {
                    Logging.e(TAG, getAddress(), "Send failed: " + e);
                    return WriteResult.FAIL;
                }

            }
        });
        threadPool.execute(future);
        try {
            WriteResult result = (WriteResult) future.get(writeTimeout,
                    TimeUnit.MILLISECONDS);
            isWriting = false;
            isTimeout = false;
            if (result == WriteResult.FAIL) {
                throw new IOException("Failed to send data!");
            }
            if (result == WriteResult.CANCELED) {
                throw new PrinterException(ErrorCode.ERR_CANCELED, "Function is canceled.");
            }
        } catch (InterruptedException | ExecutionException | IOException e) {
            isWriting = false;
            future.cancel(true);
            String mes = "Failed to send data! " + e.getMessage();
            Logging.e(TAG, getAddress(), mes);
            throw new IOException(mes);
        } catch (TimeoutException te) {
            isWriting = false;
            // isTimeout records the state for shared code; this call's worker stops on timedOut at
            // its next chunk check.
            isTimeout = true;
            timedOut.set(true);
            future.cancel(true);
            String mes = "Write timeout(" + writeTimeout + ")! " + te.getMessage();
            Logging.e(TAG, getAddress(), mes);
            throw new PrinterException(ErrorCode.ERR_TIMEOUT, mes);
        }
    }

    /**
     * Closes the socket first, then sends RESET_CMD as a one-shot request to the information port
     * (INFORMATIONPORT from the config, 26100 by default) with responseTimeout. The caller waits
     * for that task with no limit of its own. A thrown IOException or a mismatched byte gives
     * WRITE_FAULT and an IOException; a reply shorter than RESET_RESP gives TIIMEOUT and a
     * TimeoutException. A bad port value from parseInt is an IllegalArgumentException and is
     * wrapped as an IOException.
     */
    @Override
    public void reset() throws IOException, TimeoutException {
        super.reset();
        // close socket in advance
        clean();

        ExecutorService executorService = Executors.newSingleThreadExecutor();
        try {
            final int infoport = Integer.parseInt(ConfigFileReader.get("INFORMATIONPORT", "26100"));
            FutureTask future = new FutureTask(new Callable<ResetResult>() {
                @Override
                public ResetResult call() throws java.lang.Exception {
                    Logging.i(TAG, getAddress(), "Send reset command to "
                            + getAddress() + ":" + infoport);
                    byte[] result = null;
                    try {
                        // getAddress still gives the host here because clean leaves address set.
                        result = OneRequestSender.sendOneRequest(getAddress(),
                                infoport, RESET_CMD,
                                RESET_RESP.length, responseTimeout);
                    } catch (IOException io) {
                        return ResetResult.WRITE_FAULT;
                    }
                    if (result.length < RESET_RESP.length) {
                        return ResetResult.TIIMEOUT;
                    }
                    for (int i = 0; i < RESET_RESP.length; ++i) {
                        if (result[i] != RESET_RESP[i]) {
                            return ResetResult.WRITE_FAULT;
                        }
                    }
                    return ResetResult.SUCCESS;
                }
            });
            executorService.submit(future);
            // The second future.get returns the same finished result without running the task
            // again.
            if (future.get() == ResetResult.WRITE_FAULT) {
                throw new IOException("Failed to send request!");
            }
            if (future.get() == ResetResult.TIIMEOUT) {
                throw new TimeoutException("Failed to receive response of reset.");
            }
        } catch (IOException | InterruptedException
                | ExecutionException | IllegalArgumentException e) {
            Logging.e(TAG, getAddress(), "Failed to send reset command: " + e);
            throw new IOException(e);
        } finally {
            executorService.shutdown();
        }
    }

    /**
     * Drops any current socket, then starts a connect thread unless one from an earlier call is
     * still alive. It spins for up to 30 s until isConnected is true and returns whether that
     * happened.
     */
    @Override
    public boolean reconnect() {
        Logging.i(TAG, getAddress(), "WiFi reconnection is started ---------------------");
        if (wifiSocket != null) {
            try {
                clean();
            } catch (IOException e) {
                Logging.e(TAG, getAddress(), "Failed to clean up previous socket. Ignore it.");
            }
        }

        if (reconnectThread == null || !reconnectThread.isAlive()) {
            reconnectThread = new Thread(
                    new WiFiConnector.ConnectRunnable(this, address, port),
                    "reconnect by wifi");
            reconnectThread.start();
        }

        boolean ret = false;
        long startTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - startTime < 1000 * 30) {
            if (isConnected()) {
                ret = true;
                break;
            }
        }
        Logging.i(TAG, getAddress(), "--------------------- WiFi reconnection is finished.");
        return ret;
    }

    /**
     * Synchronized so two cleanups cannot close the same streams at once. The nested finally
     * blocks close the output stream, the input stream and then the socket, and null wifiSocket
     * even if an earlier close throws; the first such exception still propagates.
     */
    private synchronized void clean() throws IOException {
        Logging.i(TAG, getAddress(), "Clean up WiFi connection.");
        if (wifiSocket != null) {
            try {
                bufferedOutputStream.close();
            } finally {
                try {
                    bufferedInputStream.close();
                } finally {
                    try {
                        wifiSocket.close();
                    } finally {
                        wifiSocket = null;
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException {
        Logging.i(TAG, getAddress(), "Close WiFi controller.");
        super.close();
        clean();
    }

    @Override
    public boolean getSecureValue() {
        return false;
    }

    /**
     * TIIMEOUT marks a reply shorter than RESET_RESP; WRITE_FAULT marks a failed request or a
     * mismatched byte.
     */
    private enum ResetResult {
        SUCCESS, WRITE_FAULT, TIIMEOUT;
    }
}
