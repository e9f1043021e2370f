/*
 * Drives a printer through Android USB host mode. setDeviceInfo picks the bulk IN and OUT
 * endpoints of interface 0, opens the device and claims that interface; after that, read and write
 * move bytes with bulkTransfer. Writes run on the inherited threadPool in 1024-byte chunks while
 * the caller waits up to writeTimeout, and the BaseController fields resetFlag, isTimeout and
 * isWriting coordinate the two threads. reconnect searches the attached devices for the fixed
 * vendor and product ids, asks for permission once if it is missing, and sets the device up again.
 * close and reset both drop the open connection.
 */
package com.brilavik.sdk.mobileprinter.connection.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.brilavik.sdk.mobileprinter.ErrorCode;
import com.brilavik.sdk.mobileprinter.PrinterException;
import com.brilavik.sdk.mobileprinter.PrinterModel;
import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class UsbController extends BaseController {
    public static final String TAG = UsbController.class
            .getSimpleName();
    /**
     * Action of the broadcast PendingIntent passed to requestPermission; the intent is limited to
     * this app's package.
     */
    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * reconnect picks a device only when both this vendor id and PRODUCT_ID match.
     */
    private static final int VENDOR_ID = 0x0619;
    private static final int PRODUCT_ID = 0x0129;
    /**
     * Timeout in milliseconds for each bulk read; writes use the inherited writeTimeout instead.
     */
    private final int READ_TIMEOUT = 3000;// 3000msec
    private UsbDevice usbDevice = null;
    private UsbEndpoint endpointIn = null;
    private UsbEndpoint endpointOut = null;
    /**
     * Non-null exactly while connected: isConnected and getAddress test only this field, and
     * setDeviceInfo refuses to run while it is set.
     */
    private UsbDeviceConnection usbDeviceConnection = null;
    /**
     * Set once a permission request has gone out, so repeated reconnect calls do not prompt again;
     * cleared only when a reconnect ends connected.
     */
    private boolean requestIsSent = false;

    public UsbController(Context context, PrinterModel printerModel) {
        super(context, printerModel);
    }

    @Override
    public boolean isConnected() {
        return usbDeviceConnection != null;
    }

    @Override
    public String getAddress() {
        return isConnected() ? "USB device" : "No connection";
    }

    /**
     * Must be called with no open connection, or it throws IOException. It scans interface 0 for a
     * bulk endpoint in each direction; a later endpoint of the same kind overwrites an earlier
     * one. It then opens the device and claims the interface, and a missing endpoint or a failed
     * open or claim raises IOException.
     */
    void setDeviceInfo(UsbDevice device) throws IOException {
        Logging.i(TAG, getAddress(), "Set up USB device info.");
        if (usbDeviceConnection != null) {
            throw new IOException("Connection already exists!");
        }
        usbDevice = device;
        UsbInterface interface0 = device.getInterface(0);
        // set up endpoint
        for (int i = 0; i < interface0.getEndpointCount(); i++) {
            UsbEndpoint endpoint = interface0.getEndpoint(i);
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN
                    && endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                endpointIn = endpoint;
            } else if (endpoint.getDirection() == UsbConstants.USB_DIR_OUT
                    && endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK) {
                endpointOut = endpoint;
            }
        }
        // set up connection.
        if (endpointIn == null
                || endpointOut == null
                || !createConnection(interface0)) {
            throw new IOException("Failed to set up device interface information!");
        }
    }

    /**
     * Returns true only when the device opened and the interface was claimed. A failed claim
     * closes and nulls the connection again, so isConnected stays false. If a connection already
     * exists, it logs and returns false without touching it.
     */
    private boolean createConnection(UsbInterface usbInterface) {
        Logging.i(TAG, getAddress(), "Open USB device and set up interface.");
        boolean rc = false;
        if (usbDeviceConnection == null) {
            UsbManager manager = (UsbManager) getContext().getSystemService(
                    Context.USB_SERVICE);
            // openDevice can return null, which skips the claim and leaves rc false.
            usbDeviceConnection = manager.openDevice(usbDevice);

            // Claim the interface, forcing the kernel driver to detach if needed.
            if (usbDeviceConnection != null) {
                if (usbDeviceConnection.claimInterface(usbInterface, true)) {
                    rc = true;
                } else {
                    usbDeviceConnection.close();
                    usbDeviceConnection = null;
                }
            }
        } else {
            Logging.e(TAG, getAddress(), "Connection is established.");
        }
        return rc;
    }

    @Override
    public int read(byte[] buf) throws IOException, NullPointerException {
        if (buf == null) {
            throw new NullPointerException("Buffer is null!");
        }
        if (usbDeviceConnection == null) {
            throw new IOException("No connection exists!");
        }
        return usbDeviceConnection.bulkTransfer(endpointIn, buf, buf.length,
                READ_TIMEOUT);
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
     * Runs the send on the threadPool and waits up to writeTimeout ms for the whole transfer. FAIL
     * becomes an IOException and CANCELED a PrinterException with ERR_CANCELED. An interrupt or
     * execution error becomes an IOException, and running out of time a PrinterException with
     * ERR_TIMEOUT. Example: 2500 bytes go out as 1024, 1024 and 452.
     */
    private void _write(final byte[] data, final boolean resettable)
            throws IOException, PrinterException {
        FutureTask future = new FutureTask(new Callable<WriteResult>() {
            @Override
            public WriteResult call() throws java.lang.Exception, PrinterException {
                Logging.i(TAG, getAddress(), "Total data size: " + data.length);
                int done = 0; // the amount of data that was sent already.
                while (done < data.length) {
                    byte[] dataToSend;
                    // With done=2048 and a length of 2500, curDone=3072 is past the end, so the
                    // else branch sends bytes 2048..2499 and pins curDone to 2500.
                    int curDone = done + 1024;
                    if (curDone < data.length) {
                        dataToSend = Arrays.copyOfRange(data, done, curDone);
                    } else {
                        dataToSend = Arrays.copyOfRange(data, done, data.length);
                        curDone = data.length;
                    }
                    // Checked before each chunk, so a reset stops the send between chunks and
                    // never splits one.
                    if (resettable && resetFlag) {
                        Logging.w(TAG, getAddress(), "Reset flag is true, stop sending.(send data size="
                                + curDone + ")");
                        isWriting = false;
                        return WriteResult.CANCELED;
                    }
                    // isTimeout is set, and the worker interrupted, by the waiting thread after it
                    // has given up. The worker then stops at the next chunk boundary, and nobody
                    // reads its result.
                    if (isTimeout || Thread.currentThread().isInterrupted()) {
                        Logging.d(TAG, getAddress(), "Force stop sending.(send data size="
                                + curDone + ")");
                        return WriteResult.SUUCESS;
                    }
                    // A negative count ends the send with FAIL; any non-negative count is taken as
                    // the whole chunk sent.
                    if (usbDeviceConnection.bulkTransfer(endpointOut, dataToSend,
                            dataToSend.length, writeTimeout) < 0) {
                        return WriteResult.FAIL;
                    }
                    Logging.i(TAG, getAddress(), "Data " + dataToSend.length + " bytes sent.");
                    done = curDone;
                }
                Logging.i(TAG, getAddress(), data.length + " bytes had been sent.");
                return WriteResult.SUUCESS;
            }
        });
        // Cleared before the worker starts, so a flag left by an earlier timed-out write does not
        // stop this one at once.
        isTimeout = false;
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
            // Set so the still-running worker quits before its next chunk. The next write clears
            // it; that worker is still stopped by the interrupt from cancel.
            isTimeout = true;
            future.cancel(true);
            String mes = "Write timeout(" + writeTimeout + ")! " + te.getMessage();
            Logging.e(TAG, getAddress(), mes);
            throw new PrinterException(ErrorCode.ERR_TIMEOUT,
                    "Connection is not exist or timeout!");
        }
    }

    /**
     * Detaches the connection first, so isConnected turns false at once. It then sends a control
     * request and closes the local copy, so a connection must be open when this is called. Under
     * the USB bmRequestType layout, 0x21 is a host-to-device, class, interface request.
     */
    @Override
    public void reset() throws IOException, TimeoutException {
        super.reset();
        Logging.i(TAG, getAddress(), "Send reset command.");
        UsbDeviceConnection connection = usbDeviceConnection;
        usbDeviceConnection = null;
        connection.controlTransfer(0x21, 2, 0, 0, null, 0, 1000);
        connection.close();
    }

    /**
     * Closes any open connection, then looks for the first attached device matching VENDOR_ID and
     * PRODUCT_ID. With permission it sets the device up again. Without permission it asks once and
     * returns false, so a later call after the user grants access can succeed. Failures are
     * logged, not thrown, and the result is just isConnected.
     */
    @Override
    public boolean reconnect() {
        Logging.i(TAG, getAddress(), "USB reconnection is started ---------------------");
        if (usbDeviceConnection != null) {
            usbDeviceConnection.close();
            usbDeviceConnection = null;
        }
        UsbManager manager = (UsbManager) getContext().getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> deviceList = manager.getDeviceList();
        Iterator<String> deviceIterator = deviceList.keySet().iterator();
        UsbDevice device = null;
        while (deviceIterator.hasNext()) {
            device = deviceList.get(deviceIterator.next());
            int vendorId = device.getVendorId();
            int productId = device.getProductId();
            if (vendorId == VENDOR_ID && productId == PRODUCT_ID) {
                break;
            }
            // Reset so that running past the last entry leaves device null instead of holding the
            // last non-matching one.
            device = null;
        }
        if (device != null) {
            usbDevice = device;
            if (manager.hasPermission(usbDevice)) {
                try {
                    setDeviceInfo(usbDevice);
                } catch (IOException e) {
                    Logging.e(TAG, getAddress(), "Failed to reset device info: " + e);
                }
            } else {
                Logging.e(TAG, getAddress(), "No USB permission! Request permission.");
                if (!requestIsSent) {
                    Intent intent = new Intent(ACTION_USB_PERMISSION).setPackage(getContext().getPackageName());
                    // FLAG_MUTABLE lets the system add the device and grant-result extras to the
                    // broadcast intent.
                    PendingIntent permissionIntent = PendingIntent.getBroadcast(getContext(), 0,
                            intent, PendingIntent.FLAG_MUTABLE);
                    manager.requestPermission(usbDevice, permissionIntent);
                    requestIsSent = true;
                }
            }
        } else {
            Logging.e(TAG, getAddress(), "No USB device found. Reconnect failed!");
        }
        Logging.i(TAG, getAddress(), "--------------------- USB reconnection is finished.");
        if (isConnected()) {
            requestIsSent = false;
        }
        return isConnected();
    }

    /**
     * Forgets the endpoints and device and closes any connection, so a later setDeviceInfo starts
     * from nothing.
     */
    private void clean() throws IOException {
        Logging.i(TAG, getAddress(), "Clean up USB connection.");
        endpointOut = null;
        endpointIn = null;
        if (usbDeviceConnection != null) {
            usbDeviceConnection.close();
            usbDeviceConnection = null;
        }
        usbDevice = null;
    }

    @Override
    public void close() throws IOException {
        Logging.i(TAG, getAddress(), "Close USB controller.");
        super.close();
        clean();
    }

    /**
     * Always false for this transport.
     */
    @Override
    public boolean getSecureValue() {
        return false;
    }
}
