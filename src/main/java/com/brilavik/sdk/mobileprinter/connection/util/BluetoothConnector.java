/*
 * Checks that the device has Bluetooth, that it is enabled, and that the address is valid at
 * construction, then produces a connected BluetoothController. connect creates the controller and
 * a ConnectRunnable, runs the runnable on the calling thread, and detects failure by checking
 * whether the runnable handed a socket to the controller. BluetoothController.reconnect uses the
 * same runnable. The runnable opens a secure or insecure RFCOMM socket, waits briefly, connects,
 * and passes the socket to setupSocketInfo, closing the socket if any step fails. abort closes a
 * pending socket so that a blocked connect can end.
 */
package com.brilavik.sdk.mobileprinter.connection.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.brilavik.sdk.mobileprinter.ErrorCode;
import com.brilavik.sdk.mobileprinter.PrinterException;
import com.brilavik.sdk.mobileprinter.PrinterModel;
import com.brilavik.sdk.mobileprinter.connection.Controller;
import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

public class BluetoothConnector extends BaseConnector {

    /**
     * TAG for class name (used for write log)
     */
    public static final String TAG = BluetoothConnector.class.getSimpleName();

    /**
     * UUID
     */
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb");

    /**
     * Bluetooth adapter.
     */
    private BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

    /**
     * Device address.
     */
    private String address;

    /**
     * If mode is secure.
     */
    private boolean secure;

    /**
     * Connect runnable object to establish bluetooth connection.
     */
    public static class ConnectRunnable implements Runnable {

        public static final String TAG = WiFiConnector.ConnectRunnable.class.getSimpleName();

        /**
         * Bluetooth adapter
         */
        final BluetoothAdapter adapter;

        /**
         * Bluetooth controller
         */
        final BluetoothController controller;

        /**
         * Mac address
         */
        final String address;

        /**
         * If mode is secure
         */
        final boolean secure;

        /**
         * Socket
         */
        BluetoothSocket socket;

        /**
         * Every field is final except socket, which run fills in and abort reads, so one runnable
         * instance covers a single attempt.
         */
        public ConnectRunnable(BluetoothAdapter adapter, BluetoothController controller,
                               String address, boolean secure) {
            this.adapter = adapter;
            this.controller = controller;
            this.address = address;
            this.secure = secure;
        }

        @Override
        public void run() {
            // The address is upper-cased first, so a lower-case address is accepted. Locale.US
            // keeps the case change independent of the device locale.
            BluetoothDevice device = adapter.getRemoteDevice(address.toUpperCase(Locale.US));
            try {
                // secure picks the authenticated RFCOMM socket and otherwise the insecure variant.
                // Both target the same service UUID.
                if (secure) {
                    socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                } else {
                    socket = device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                }
                // An interrupt during this wait ends the attempt before connect() with nothing
                // connected; it is logged and the interrupt status is kept for connect().
                Thread.sleep(500);
                // connect blocks until the link is made or fails. If abort closes the socket from
                // another thread, connect throws IOException, which lands in the catch below.
                socket.connect();

                // setupSocketInfo throws IOException if the controller already holds a socket.
                // That case also goes to the catch, where this new socket is closed.
                controller.setupSocketInfo(socket);
                Logging.i(TAG, address, "Connection established successfully.");

            } catch (IOException | InterruptedException e) {
                Logging.e(TAG, address, "Failed to build bluetooth connection: " + e);
                if (e instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                // socket is null only when creating it threw. Otherwise it is closed, so a failed
                // attempt leaves no socket open.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException closeError) {
                        Logging.e(TAG, address, "Failed to close bluetooth socket: " + closeError);
                    }
                }
            }
        }

        /**
         * Returns true when nothing is left to stop, either because the controller is already
         * connected or because the pending socket was closed. It returns false when run has not
         * created its socket yet or when closing the socket threw.
         */
        public boolean abort() {
            if (!controller.isConnected()) {
                if (socket != null) {
                    try {
                        socket.close();
                        Logging.w(TAG, address,"Connection is still running. Abort the connection.");
                        return true;
                    } catch (IOException e) {
                        Logging.e(TAG, address, "Failed to abort connection: " + e);
                    }
                } else {
                    Logging.w(TAG, address, "Reconnection not yet be called. Socket is null. Pass.");
                }
            } else {
                Logging.i(TAG, address, "Connection has been established. Do not abort the connection.");
                return true;
            }

            return false;
        }
    }

    /**
     * Check validity.
     * @param address device address
     * @return true if valid
     */
    private boolean checkValidity(String address) {
        Logging.i(TAG, address, "Check parameter validity:");
        Logging.i(TAG, address, "Address = " + address);

        // The checks run from cheapest to strictest: null, then length, then six colon-separated
        // parts, and finally the platform check on the upper-cased form, which also rejects digits
        // that are not hex.
        if (address == null) {
            Logging.e(TAG, address, "Address is empty!");
            return false;
        }
        // Six two-digit groups joined by five colons make 6 × 2 + 5 = 17 characters.
        if (address.length() != 17) {
            Logging.e(TAG, address, "Address length is invalid!");
            return false;
        }
        String[] octets = address.split(":");
        if (octets.length != 6) {
            Logging.e(TAG, address, "Address format is invalid!");
            return false;
        }
        if (!BluetoothAdapter.checkBluetoothAddress(address.toUpperCase(Locale.US))) {
            Logging.e(TAG, address, "Address format is invalid!");
            return false;
        }

        return true;
    }

    /**
     * Construct method.
     *
     * @param address device address
     * @param isSecure secure mode
     * @param context application context
     * @throws PrinterException If input is invalid
     */
    public BluetoothConnector(String address, boolean isSecure, Context context,
                              PrinterModel printerModel)
            throws PrinterException {
        // The parent fields are set before any check runs, but a throw below means no connector
        // reaches the caller.
        super(context, printerModel);

        // getDefaultAdapter gives null on hardware without Bluetooth, so this check must come
        // before isEnabled.
        if (adapter == null) {
            throw new PrinterException(ErrorCode.ERR_ACCESS, "This device does not support Bluetooth!");
        }
        if (!adapter.isEnabled()) {
            throw new PrinterException(ErrorCode.ERR_ACCESS, "Bluetooth is not enabled!");
        }

        // ERR_PARAM covers both a bad address and a null context. The address is checked first.
        if (!checkValidity(address)) {
            throw new PrinterException(ErrorCode.ERR_PARAM, "Address or port number is invalid!");
        }
        if (context == null) {
            throw new PrinterException(ErrorCode.ERR_PARAM, "Context is null!");
        }

        this.address = address;
        this.secure = isSecure;
    }

    /**
     * @see Connector#connect()
     */
    @Override
    public Controller connect() throws IOException, InterruptedException {

        // Each call creates a new controller, which only becomes connected if the runnable hands
        // it a socket.
        BluetoothController controller = new BluetoothController(context, secure, printerModel);
        Logging.i(TAG, address, "Start to connect bluetooth device: " + address);

        ConnectRunnable runnable =
                new BluetoothConnector.ConnectRunnable(adapter, controller, address, secure);
        Thread thread = new Thread(runnable, "connect by bluetooth");

        // run() is called, not start(), so the runnable executes on the calling thread. connect
        // therefore blocks until the attempt ends, and the named Thread is never started.
        thread.run();

        // Any failure inside the runnable is only logged (an interrupt also keeps the interrupt
        // status), so this check is the only way it reaches the caller.
        if (!controller.isConnected()) {
            // Thread.interrupted also clears the interrupt status the runnable kept, so the caller
            // gets an InterruptedException instead of a set flag.
            if (Thread.interrupted()) {
                throw new InterruptedException("Interrupted while connecting.");
            }
            throw new IOException("Unable to connect.");
        }

        return controller;
    }
}
