/*
 * Adds a background receive thread, a 4096-byte receive ring and status callbacks to the buffered
 * sender. startReceivingAndMonitoringThread starts a loop that runs every 500 ms. On a pass where
 * the interface-specific monitor's check returns true, it reads from the controller into the ring
 * and scans the new bytes for 8-byte printer status blocks. Each parsed status goes through
 * updateStatus, which posts changes to a listener on the main looper. The monitor reports
 * connection changes through onStateChanged, which updates the offline state and retries reconnect
 * until it succeeds or close is called. Readers drain the ring through copyFromRing under one
 * static lock.
 */
package com.brilavik.sdk.mobileprinter.transfer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.brilavik.sdk.mobileprinter.CallbackFunctionListener;
import com.brilavik.sdk.mobileprinter.PrinterStatus;
import com.brilavik.sdk.mobileprinter.connection.Controller;
import com.brilavik.sdk.mobileprinter.transfer.monitor.BluetoothOfflineStateMonitor;
import com.brilavik.sdk.mobileprinter.transfer.monitor.OfflineStateListener;
import com.brilavik.sdk.mobileprinter.transfer.monitor.OfflineStateMonitor;
import com.brilavik.sdk.mobileprinter.transfer.monitor.UsbOfflineStateMonitor;
import com.brilavik.sdk.mobileprinter.transfer.monitor.WiFiOfflineStateMonitor;
import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeoutException;

/**
 * The abstract data transporter with online state monitoring.
 *
 */
public abstract class MonitoringDataTransporter extends DataTransporter
        implements OfflineStateListener {

    public static final String TAG = "MonitoringDataTransporter";
    private static final int REQUEST_UPDATE_STATUS = 1;

    /**
     * Loop condition of the receive thread. It is volatile so that close, called from another
     * thread, ends the loop.
     */
    private volatile boolean onMonitoring = false;
    /**
     * Set by close to break the reconnect loop in onStateChanged.
     */
    private volatile boolean closeCalled = false;
    protected Thread receivingAndMonitoringThread;

    /**
     * True while a listener is registered; updateStatus posts nothing while it is false.
     */
    private boolean isCallbackStarted = false;
    private Handler handler;
    private CallbackFunctionListener statusUpdateListener;

    // for ReceiverAndMonitoring thread
    public final int BUFFER_SIZE = 4096;
    /**
     * Receive ring: the bytes from the read pointer up to the write pointer are unread.
     */
    private final byte[] bufferRing = new byte[BUFFER_SIZE];
    private int read_buffer_write_pointer = 0;
    private int read_buffer_read_pointer = 0;
    /**
     * Tells a full ring from an empty one, since both have equal read and write pointers. It is
     * set when incoming data overruns the reader and cleared when the reader advances.
     */
    private boolean catchUpWithReadPointer = false;
    /**
     * Static, so every transporter instance shares this single lock for its ring.
     */
    private static Object lockAccessRingBuffer = new Object();
    
    // callback thread ID
    private long callbackThreadId = 0;
    
    // Timeout
    private int responseTimeout = 10000; // default: 10sec

    /**
     * Field initialisers run after DataTransporter's constructor, so the controller is already set
     * when the address is read here.
     */
    private PrinterStatus printerStatus = new PrinterStatus.PrinterStatusBuilder(getClientAddress()).build();
    /**
     * Last status posted to the listener. It is compared with equals to suppress repeats and reset
     * to null on unregister.
     */
    private PrinterStatus notifiedPrinterStatus = null;

    public MonitoringDataTransporter(Controller controller) {
        super(controller);
    }

    /**
     * Called from the receive thread, from onStateChanged and from registration; synchronized so
     * the stored and the notified status change together. A status is posted only after a listener
     * has registered, and only if it differs from the last one posted.
     */
    private synchronized void updateStatus(PrinterStatus newStatus) {
        printerStatus = newStatus;

        if (isCallbackStarted) {
            if (printerStatus != null && !newStatus.equals(notifiedPrinterStatus)) {
                Logging.i(TAG, getClientAddress(), "Status has been changed. Notify update status.");

                // reserve latest notified status avoiding duplicate notifications.
                notifiedPrinterStatus = newStatus;
                // The handler exists only after the first registration. It remains set after
                // unregister, but isCallbackStarted is then false.
                if (handler != null) {
                    try {
                        handler.obtainMessage(REQUEST_UPDATE_STATUS, newStatus).sendToTarget();
                    } catch (NullPointerException e) {
                        Logging.e(TAG, getClientAddress(), e.getMessage());
                    }
                }
            }
        }
    }

    @Override
    public PrinterStatus getCurrentPrinterStatus() {
        return printerStatus;
    }
    
    @Override
    public long getCallbackThreadId() {
        return callbackThreadId;
    }

    @Override
    public void registerStatusUpdateListener(CallbackFunctionListener listener)
            throws NullPointerException {
        Logging.i(TAG, getClientAddress(), "Register PrinterStateUpdateListener.");

        if (listener == null) {
            throw new NullPointerException("PrinterAutoStateUpdateListener is null!");
        }

        statusUpdateListener = listener;

        // Status callbacks are delivered on the Android main thread, whichever thread produced the
        // status.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case REQUEST_UPDATE_STATUS:
                    PrinterStatus status = (PrinterStatus) msg.obj;
                    if (statusUpdateListener != null) {
                        // getCallbackThreadId returns a non-zero id only for the duration of this
                        // listener call.
                        callbackThreadId = Thread.currentThread().getId();
                        statusUpdateListener.onStatusChanged(status);
                        callbackThreadId = 0;
                    } else {
                        Logging.i(TAG, getClientAddress(), "No callback listener registered.");
                    }
                    break;
                }
            }
        };
        // Enabled before the call below so the current status is posted at once. Because
        // unregister nulls notifiedPrinterStatus, a new registration receives the current status
        // again.
        isCallbackStarted = true;

        // notify current status
        updateStatus(getCurrentPrinterStatus());
    }

    @Override
    public void unregisterStatusUpdateListener() {
        Logging.i(TAG, getClientAddress(), "Unregister PrinterStateUpdateListener.");
        statusUpdateListener = null;
        isCallbackStarted = false;
        notifiedPrinterStatus = null;
    }

    @Override
    public void startReceivingAndMonitoringThread() {
        // The flag is raised before the thread starts so that the thread's first isMonitoring
        // check passes.
        updateMonitoringState(true);
        receivingAndMonitoringThread = new Thread(new ReceivingAndMonitoringRunnable(this),
                "Receive and monitor thread");
        receivingAndMonitoringThread.start();
    }

    @Override
    public boolean isMonitoring() {
        return onMonitoring;
    }

    @Override
    public int getWritePointerLocation() {
        return read_buffer_write_pointer;
    }
    
    private void printBufferRing() {
        StringBuilder builder = new StringBuilder();
        builder.append("BufferRing: ");
        for (int i = 0; i < BUFFER_SIZE; i++) {
            builder.append(String.format("%02X ", bufferRing[i]));
        }
        Logging.i(TAG, getClientAddress(), builder.toString());
    }

    /**
     * Runs on the receive thread; the writePointer argument is replaced by the stored write
     * pointer. Each byte goes to the write pointer, which then advances modulo 4096. If it lands
     * on the read pointer, the unread data has filled the ring, so the read pointer jumps to the
     * write pointer and the oldest unread bytes are lost.
     */
    private int copyToRingAndUpdatePointer(byte[] buffer, int readSize, int writePointer) {
        synchronized (lockAccessRingBuffer) {
            int oldWritePointer = read_buffer_write_pointer;
            writePointer = oldWritePointer;

            for (int i = 0; i < readSize; i++) {
                bufferRing[writePointer % BUFFER_SIZE] = buffer[i];
                writePointer = (++writePointer) % BUFFER_SIZE;

                if (read_buffer_read_pointer == writePointer) {
                    catchUpWithReadPointer = true;
                }
            }
            read_buffer_write_pointer = writePointer;

             // check remaining data
            if (catchUpWithReadPointer) {
                Logging.w(TAG, getClientAddress(), "Remaining data of read buffer is larger than " + BUFFER_SIZE + "! , Set read_pointer " + read_buffer_read_pointer + " to " + read_buffer_write_pointer);
                read_buffer_read_pointer = read_buffer_write_pointer;
            }

            // In previous state check sequence, there may be
            // a case that parse a narrow status from middle of one status on the same buffer.
            // To deal with this problem, 
            // read buffer per parse length trying to find a correct one.
            for (int i = oldWritePointer; i + 8 <= (oldWritePointer + readSize); ) {
                PrinterStatus status = PrinterStatus.parsePrinterStatus(
                        getClientAddress(),
                        bufferRing,
                        i % BUFFER_SIZE,
                        8);
                if (status != null) {
                    // Statuses are applied in the order found, so the last valid block of a read
                    // becomes the current status.
                    updateStatus(status); 
                    i = i + 8;
                } else {
                    i++;
                }
            }
        }
        // The returned value matches the one already stored in read_buffer_write_pointer above.
        return writePointer;
    }

    /**
     * Body of the receive thread; it keeps running until isMonitoring turns false.
     */
    private class ReceivingAndMonitoringRunnable implements Runnable {

        public final String SubTAG = ReceivingAndMonitoringRunnable.class.getSimpleName();
        private MonitoringDataTransporter transporter;

        public ReceivingAndMonitoringRunnable(MonitoringDataTransporter transporter) {
            this.transporter = transporter;
        }

        @Override
        public void run() {
            Logging.i(TAG, getClientAddress(), "Receiving and monitoring thread start --------------------");
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_MORE_FAVORABLE);

            StringBuilder builder = new StringBuilder();
            byte[] receivedBuffer = new byte[BUFFER_SIZE];
            OfflineStateMonitor monitor;

            // The interface type picks the monitor. The TCP case casts the transporter, so a
            // transporter reporting PRN_IF_TCP must be a TimeoutBasedTransporter. An unknown type
            // switches monitoring off and ends the thread at once.
            switch (getPrinterInterface()) {
                case PRN_IF_TCP:
                    monitor = new WiFiOfflineStateMonitor(getClientAddress(), transporter, (TimeoutBasedTransporter) transporter);
                    break;
                case PRN_IF_USB:
                    monitor = new UsbOfflineStateMonitor(getContext(), transporter, transporter);
                    break;
                case PRN_IF_BT:
                    monitor = new BluetoothOfflineStateMonitor(getContext(), transporter, transporter);
                    break;
                default:
                    Logging.e(TAG, getClientAddress(), "Unrecognized offline state monitor! Stop monitoring.");
                    transporter.updateMonitoringState(false);
                    return;
            }
            monitor.init();

            while (transporter.isMonitoring()) {

                // Data is read only on passes where this check returns true; otherwise the pass
                // just sleeps.
                if (monitor.checkOfflineState()) {

                    Logging.d(SubTAG, getClientAddress(), "checkOfflineState() = true");

                    try {
                        int readSize = controller.read(receivedBuffer);

                        if (readSize > 0) {
                            builder.append("Received data: ");
                            for (int i = 0; i < readSize; i++) {
                                builder.append(String.format("%02X", receivedBuffer[i]));
                            }
                            Logging.i(SubTAG, getClientAddress(), builder.toString());

                            // Save the new data in the ring-buffer
                            transporter.copyToRingAndUpdatePointer(
                                    receivedBuffer, readSize, read_buffer_write_pointer);
                        }
                        flushStringBuilder(builder);

                    } catch (IOException e) {
                        Logging.w(TAG, getClientAddress(), "Got exception: " + e);
                        if (transporter.isConnected()) {
                            Logging.w(SubTAG, getClientAddress(), "Reading data thread is interrupted. Abort it.");
                        }
                    }

                }

                // Sleep
                try {
                    // Fixed 500 ms pause on every pass, including after a skipped or failed read;
                    // close waits up to 3 s for the loop to notice the cleared flag.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    Logging.w(TAG, getClientAddress(), "Got exception: " + e);
                }
            }

            // Reached only after the monitoring flag is cleared; pairs with the init call made
            // before the loop.
            monitor.clean();
            Logging.i(TAG, getClientAddress(), "-------------------- Receiving thread finished.");
        }

        private void flushStringBuilder(StringBuilder builder) {
            builder.delete(0, builder.length());
        }
    }


    @Override
    public byte[] copyFromRing(int offset, int size) {
        return copyFromRing(offset, size, false);
    }

    @Override
    public byte[] copyFromRingAndUpdatePointer(int size) {
        return copyFromRing(read_buffer_read_pointer, size, true);
    }

    @Override
    public int getReadSize() {
        synchronized (lockAccessRingBuffer) {
            if (catchUpWithReadPointer) {
                return BUFFER_SIZE;
            } else {
                return (read_buffer_write_pointer + BUFFER_SIZE - read_buffer_read_pointer) % BUFFER_SIZE;
            }
        }
    }

    /**
     * Copies up to size bytes from offset, wrapping at 4096, and stops early at the write pointer
     * unless the ring is full. The result is trimmed to the bytes copied, so it can be shorter
     * than size or empty. With setReadPointer, the read pointer advances by that count and the
     * full flag is cleared.
     */
    private byte[] copyFromRing(int offset, int size, boolean setReadPointer) {
        synchronized (lockAccessRingBuffer) {
            byte[] buffer = new byte[size];
            int i;
            for (i = 0; i < size; i++) {
                int pos = (offset + i) % BUFFER_SIZE;
                if (!catchUpWithReadPointer && (pos == read_buffer_write_pointer)) {
                    // Copy until write pointer from offset
                    break;
                }
                buffer[i] = bufferRing[pos];
            }

            // Set read pointer
            if (setReadPointer) {
                read_buffer_read_pointer = (read_buffer_read_pointer + i) % BUFFER_SIZE;
                catchUpWithReadPointer = false;
            }

            return Arrays.copyOfRange(buffer, 0, i);
        }
    }

    private void updateMonitoringState(boolean flag) {
        Logging.i(TAG, getClientAddress(), "Update monitoring state: " + flag);
        onMonitoring = flag;
    }

    @Override
    public void onStateChanged(OnlineState currentOnlineStatus) {

        PrinterStatus previousStatus = getCurrentPrinterStatus();

        switch (currentOnlineStatus) {
            case ESTABLISHED:
                if (previousStatus.getErrOffline()) {
                    // Update status
                    Logging.i(TAG, getClientAddress(), "Online status changed: " + currentOnlineStatus);
                    // Rebuilds the previous status with the boolean set to true; the result goes
                    // through updateStatus like a parsed status.
                    updateStatus(PrinterStatus.parsePrinterStatus(previousStatus, true));
                }
                break;

            case LOST:
            case TIMEOUT:
                // Losing the connection also ends any reset in progress, both locally and on the
                // controller.
                setResetFlag(false);
                if (!previousStatus.getErrOffline()) {
                    // Update status
                    Logging.i(TAG, getClientAddress(), "Online status changed: " + currentOnlineStatus);
                    updateStatus(PrinterStatus.parsePrinterStatus(previousStatus, false));
                }

                // Waits 1 s before the first attempt. Later attempts follow without a pause and
                // block this callback until reconnect succeeds or close sets closeCalled.
                try { Thread.sleep(1000); } catch (InterruptedException e) { Logging.e(TAG, getClientAddress(), e.getMessage()); }

                // reconnect
                boolean success = reconnect();
                while (!success && !closeCalled) {
                    success = reconnect();
                }
                break;
        }
    }

    @Override
    public void reset() throws IOException, TimeoutException {

        // Send Reset command
        super.startReset(responseTimeout);
        try {
            controller.reset();
        } catch (IOException e) {
            super.cancelReset();
            Logging.e(TAG, getClientAddress(), "Failed to send reset command! " + e);
            throw new IOException("Failed to send reset command! " + e);
        } catch (TimeoutException e) {
            super.cancelReset();
            Logging.e(TAG, getClientAddress(), "Failed to receive reset response! " + e);
            throw new TimeoutException("Failed to receive reset response! " + e);
        } finally {
            // Clear ring buffer
            clearRingBuffer();
        }

    }

    @Override
    public void setResponseTimeout(int timeout_msec) {
        responseTimeout = timeout_msec;
    }

    private void clearRingBuffer() {
        // Clear ring buffer
        synchronized (lockAccessRingBuffer) {
            read_buffer_read_pointer = 0;
            read_buffer_write_pointer = 0;
            catchUpWithReadPointer = false;
            Arrays.fill(bufferRing, (byte) 0);
        }
    }

    public boolean reconnect() {
        return controller.reconnect();
    }

    @Override
    public void close() throws IOException, InterruptedException {

        Logging.i(TAG, getClientAddress(), "Close connection and quit receiving thread.");
        closeCalled = true;

        // Stop thread
        updateMonitoringState(false);
        receivingAndMonitoringThread.join(3000); // wait 3000 ms for thread finish

        // Close
        controller.close();

        clearWriteBuffer();
    }
}
