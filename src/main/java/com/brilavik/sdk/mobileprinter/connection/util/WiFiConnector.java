/*
 * Opens a TCP connection to a printer and hands back a WiFiController. The constructor checks the
 * host string, then connect creates the controller and starts a thread running ConnectRunnable.
 * That thread connects the socket and passes it to the controller through setupConnection, while
 * connect polls the controller for up to 5 seconds. connect returns the controller once it is
 * connected and otherwise throws IOException. WiFiController.reconnect reuses ConnectRunnable
 * against an existing controller.
 */
package com.brilavik.sdk.mobileprinter.connection.util;

import android.content.Context;
import android.os.Process;

import com.brilavik.sdk.mobileprinter.ErrorCode;
import com.brilavik.sdk.mobileprinter.PrinterException;
import com.brilavik.sdk.mobileprinter.PrinterModel;
import com.brilavik.sdk.mobileprinter.connection.Controller;
import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.HashSet;
import java.util.Set;

public class WiFiConnector extends BaseConnector {
    public final String TAG = WiFiConnector.class.getSimpleName();
    private final String address;
    private final int port;

    /**
     * Throws ERR_PARAM for a null address or one that holds any character other than an ASCII
     * letter, a digit or one of ._/-; the port is only logged, never checked.
     */
    public WiFiConnector(String addr, int portNum, Context context,
                         PrinterModel printerModel) throws PrinterException {
        super(context, printerModel);
        if (!checkValidity(addr, portNum)) {
            // invalid address and port number.
            throw new PrinterException(ErrorCode.ERR_PARAM,
                    "Address or port number is invalid!");
        }
        address = addr;
        port = portNum;
    }

    @Override
    public Controller connect() throws IOException, InterruptedException {
        WiFiController wifiController = new WiFiController(context, printerModel);
        Logging.i(TAG, address, "Start to connect device through wifi: "
                + address + ":" + port);

        Thread thread = new Thread(new ConnectRunnable(wifiController, this.address, this.port),
                "connect by wifi");
        thread.start();

        long startTime = System.currentTimeMillis();
        // Spins without sleeping until the controller reports a socket or 5000 ms have passed; the
        // thread's own connect attempt is limited to 3000 ms.
        while (System.currentTimeMillis() - startTime < 1000 * 5) {
            if (wifiController.isConnected()) {
                return wifiController;
            }
        }
        throw new IOException("Unable to connect.");
    }

    private boolean checkValidity(String address, int port) {
        Logging.i(TAG, address, "Check parameter validity:");
        Logging.i(TAG, address, "Address = " + address);
        Logging.i(TAG, address, "Port = " + port);

        if (address == null) {
            Logging.e(TAG, address, "Address is empty!");
            return false;
        }
        String symbols = "._/-";
        Set<Character> set = new HashSet<>();
        for (int i = 0; i < 10; ++i) {
            set.add((char) ('0' + i)); // numbers
        }
        for (int i = 0; i < 26; ++i) {
            set.add((char) ('A' + i)); // UpperCase
            set.add((char) ('a' + i)); // LowerCase
        }
        for (int i = 0; i < 4; ++i) {
            set.add(symbols.charAt(i)); // symbols
        }
        for (char ch : address.toCharArray()) {
            if (!set.contains(ch)) {
                Logging.e(TAG, address, "Invalid character: " + ch);
                return false;
            }
        }

        return true;
    }

    /**
     * Runs one connect attempt. On success the controller takes the socket. On any IOException the
     * socket is closed and the error only logged, so the waiting side never sees a connection and
     * gives up on its own timer.
     */
    public static class ConnectRunnable implements Runnable {
        public static final String SubTAG = ConnectRunnable.class.getSimpleName();
        final String address;
        final int port;
        final WiFiController controller;

        public ConnectRunnable(WiFiController controller, String address, int port) {
            this.controller = controller;
            this.address = address;
            this.port = port;
        }

        @Override
        public void run() {
            // Raises this thread's priority one step above the default.
            Process.setThreadPriority(Process.THREAD_PRIORITY_MORE_FAVORABLE);

            Socket socket = null;
            try {
                socket = new Socket();

                Logging.i(SubTAG, address, "Get InetSocketAddress ...");
                SocketAddress remoteAddr = new InetSocketAddress(address, port);

                Logging.i(SubTAG, address, "Start to connect socket ...");
                // Throws an IOException if the host cannot be resolved or the connection is not
                // set up within 3000 ms.
                socket.connect(remoteAddr, 3000);

                Logging.i(SubTAG, address, "Succeed. set up connection of wifi socket.");
                if (socket.isConnected()) {
                    Logging.i(SubTAG, address, "Connection established successfully.");
                    // setupConnection throws if the controller already holds a socket; that
                    // IOException goes to the catch below, which closes this new socket.
                    controller.setupConnection(socket);
                } else {
                    Logging.e(SubTAG, address, "Socket is not connected.");
                }
            } catch (IOException e) {
                Logging.e(SubTAG, address, e.toString());
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
