/*
 * Sends and reads bytes over one Bluetooth RFCOMM socket that ConnectRunnable hands over through
 * setupSocketInfo. A non-null socket is what counts as connected. Each write runs as a task on the
 * inherited single-thread executor, goes out in chunks of at most 1024 bytes, and is waited for up
 * to writeTimeout. The task stops early when the reset flag is set during a resettable write, or
 * when the waiting side has given up. reset waits for the current write, sends a fixed command and
 * cleans up the socket. reconnect then opens a new socket to the address saved from the last one.
 * clean closes the output stream, the input stream and the socket, and close also shuts down the
 * executor.
 */
package com.brilavik.sdk.mobileprinter.connection.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.brilavik.sdk.mobileprinter.ErrorCode;
import com.brilavik.sdk.mobileprinter.PrinterException;
import com.brilavik.sdk.mobileprinter.PrinterModel;
import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Class to send/read data via bluetooth socket. */
public class BluetoothController extends BaseController {

    /** TAG for class name (used for write log) */
    public static final String TAG = BluetoothController.class.getSimpleName();

    /**
     * Connected Bluetooth socket.
     */
    private BluetoothSocket bluetoothSocket = null;

    /**
     * Output stream.
     */
    private BufferedOutputStream bufferedOutputStream = null;

    /**
     * Input stream.
     */
    private InputStream inputStream = null;

    /**
     * Device address.
     */
    private String address = null;

    /**
     * If mode is secure.
     */
    private final boolean secure;

    /**
     * Hardware reset command.
     */
    private final byte[] RESET_CMD =
            new byte[] {0x13, 0x28, 0x72, 0x65, 0x73, 0x65, 0x74, 0x13, 0x72, 0x65, 0x73, 0x65, 0x74,
                    0x29};

    /**
     * Construct method with device mac address.
     *
     * @param context     context
     * @param secure secure mode
     * @param model  printer model information
     */
    public BluetoothController(Context context, boolean secure, PrinterModel model) {
        super(context, model);
        this.secure = secure;
    }

    /**
     * Set up fields with bluetooth socket information.
     *
     * @param socket socket that be connected with target system
     * @throws IOException if bluetooth socket already exists or connected device disconnected
     */
    void setupSocketInfo(BluetoothSocket socket) throws IOException {
        // Only one socket is allowed until clean sets the field back to null, which is why
        // reconnect cleans first.
        if (bluetoothSocket != null) {
            throw new IOException("Connection already exists!");
        }

        bluetoothSocket = socket;
        // The 1024-byte buffer matches the write chunk size, and each chunk is flushed right after
        // it is written.
        bufferedOutputStream = new BufferedOutputStream(socket.getOutputStream(), 1024);
        inputStream = socket.getInputStream();
        // address comes from the socket, so getAddress returns empty until the first connection
        // and keeps the last address after clean.
        address = bluetoothSocket.getRemoteDevice().getAddress();
    }

    /** @see Controller#isConnected() */
    @Override
    public boolean isConnected() {
        // This only tells whether a socket was set and not yet cleaned. A link dropped by the
        // remote side still reports true until clean runs.
        return bluetoothSocket != null;
    }

    /** @see Controller#getAddress() */
    @Override
    public String getAddress() {
        // Returns an empty string before setupSocketInfo, so log calls never receive null.
        return address == null ? "" : address;
    }

    /** @see Controller#getSecureValue() */
    @Override
    public boolean getSecureValue() {
        return secure;
    }

    /** @see Controller#read(byte[]) */
    @Override
    public int read(byte[] buffer) throws IOException, NullPointerException {
        // After the null check, read blocks until at least one byte arrives, then returns the
        // count read, or -1 at end of stream.
        if (buffer == null) {
            throw new NullPointerException("Buffer is null!");
        }

        return inputStream.read(buffer, 0, buffer.length);
    }

    /**
     * @see Controller#write(byte[])
     */
    @Override
    public void write(byte[] data) throws IOException, PrinterException {
        // Does not call super.write, so isWriting is not updated and the reset flag is never
        // checked. A timeout left over from an earlier call is cleared here.
        isTimeout = false;
        _write(data, false);
    }

    /**
     * @see Controller#write(byte[], boolean)
     */
    @Override
    public void write(final byte[] data, boolean stopIfResetting) throws
            IOException, PrinterException {
        // Sets isWriting before the task starts, so a concurrent reset() waits for this write.
        super.write(data, stopIfResetting);

        _write(data, stopIfResetting);
    }

    private void _write(final byte[] data, final boolean stopIfResetting) throws
            IOException, PrinterException {

        // Chunk size. For example, a 2500-byte buffer goes out as 1024, 1024 and 452 bytes, each
        // flushed, with the reset and timeout checks before every chunk. An empty buffer sends
        // nothing and returns SUUCESS.
        int maxLength = 1024;
        FutureTask<WriteResult> task = new FutureTask<WriteResult>(new Callable<WriteResult>() {
            @Override
            public WriteResult call() throws Exception {
                try {
                    int index = 0;
                    while (index < data.length) {
                        // The flag is checked only between chunks, so a chunk already being
                        // written finishes first. CANCELED makes the waiting side throw
                        // ERR_CANCELED.
                        if (stopIfResetting && resetFlag) {
                            Logging.w(TAG, getAddress(), "Reset flag is true, stop sending." +
                                    "(send data size=" + index + ")");
                            isWriting = false;
                            return WriteResult.CANCELED;
                        }
                        // Set, and the task interrupted, by the waiting thread after it has given
                        // up. It stops a task that cancel(true) could not interrupt during a
                        // blocking write; a later write clears the flag, the interrupt stays.
                        if (isTimeout || Thread.currentThread().isInterrupted()) {
                            Logging.d(TAG, getAddress(), "Force stop sending." +
                                    "(send data size=" + index + ")");
                            return WriteResult.SUUCESS;
                        }

                        int endIndex = index + maxLength;
                        if (endIndex < data.length) {
                            bufferedOutputStream.write(data, index, maxLength);
                            bufferedOutputStream.flush();
                            index = endIndex;
                        } else {
                            bufferedOutputStream.write(data, index, data.length - index);
                            bufferedOutputStream.flush();
                            index = data.length;
                        }
                    }

                    return WriteResult.SUUCESS;
                } catch (IOException e) {
                    Logging.e(TAG, getAddress(), "Send failed: " + e);
                    return WriteResult.FAIL;
                }
            }
        });

        // The task is queued behind any write already running on the executor. The timed wait
        // starts right after, so time spent in the queue counts toward writeTimeout.
        threadPool.execute(task);

        try {
            // Waits up to writeTimeout ms, 10000 by default. A FAIL result throws IOException
            // inside this try, and the catch below rethrows it with a "Failed to send data!"
            // prefix.
            WriteResult result = task.get(writeTimeout, TimeUnit.MILLISECONDS);
            isWriting = false;
            isTimeout = false;

            if (result == WriteResult.FAIL) {
                throw new IOException("Failed to send data!");
            } else if (result == WriteResult.CANCELED) {
                throw new PrinterException(ErrorCode.ERR_CANCELED, "Function is canceled.");
            }
        } catch (InterruptedException | ExecutionException | IOException e) {
            isWriting = false;
            task.cancel(true);
            String msg = "Failed to send data! " + e.getMessage();
            Logging.e(TAG, getAddress(), msg);
            throw new IOException(msg);
        } catch (TimeoutException e) {
            isWriting = false;
            // isTimeout stays true so the still-running task stops before its next chunk. The next
            // write clears the flag.
            isTimeout = true;
            // cancel(true) interrupts the executor thread, and the task's isInterrupted check also
            // stops it between chunks.
            task.cancel(true);
            String msg = "Write timeout(" + writeTimeout + ")! " + e.getMessage();
            Logging.e(TAG, getAddress(), msg);
            throw new PrinterException(ErrorCode.ERR_TIMEOUT, msg);
        }
    }

    /**
     * @see Controller#reset()
     */
    @Override
    public void reset() throws IOException, TimeoutException {
        // Waits for the current write to end or for writeTimeout to pass. The reset command is
        // sent after the wait either way.
        super.reset();

        Logging.i(TAG, getAddress(), "Send reset command.");
        // The command is written on the caller's thread, not through the executor, and flushed so
        // it leaves at once.
        bufferedOutputStream.write(RESET_CMD);
        bufferedOutputStream.flush();

        // clean closes the streams and socket, so isConnected returns false until reconnect sets
        // up a new socket.
        clean();
    }

    /**
     * @see Controller#reconnect()
     */
    @Override
    public boolean reconnect() {
        // The old socket must be released first because setupSocketInfo refuses a second one. If
        // closing fails, clean's finally still clears the field and reconnect goes on.
        if (bluetoothSocket != null) {
            try {
                clean();
            } catch (IOException e) {
                Logging.e(TAG, address, "Failed to clean up previous socket. Ignore it.");
            }
        }

        Logging.i(TAG, address, "Bluetooth reconnection is started ---------------------");

        // Uses the saved address and the secure mode chosen at construction.
        BluetoothConnector.ConnectRunnable runnable =
                new BluetoothConnector.ConnectRunnable(BluetoothAdapter.getDefaultAdapter(),
                        this, getAddress(), secure);

        // A new thread starts only when none is running. If an earlier reconnect thread is still
        // alive, this call waits for that thread, and the runnable built here is not used.
        if (reconnectThread == null || !reconnectThread.isAlive()) {
            reconnectThread = new Thread(runnable, "connect by bluetooth");
            reconnectThread.start();
        }

        try {
            // join makes reconnect blocking. An interrupted wait is only logged, and the result
            // reflects whatever state the socket is in at that moment.
            reconnectThread.join();
        } catch (InterruptedException e) {
            Logging.w(TAG, address,"Reconnection wait is interrupted! "  + e);
        }

        Logging.i(TAG, address, "--------------------- Bluetooth reconnection is finished.");

        return isConnected();
    }

    /**
     * Cancel connection if it exists.
     *
     * @throws IOException Closing failed
     */
    private synchronized void clean() throws IOException {

        Logging.i(TAG, address, "Clean up bluetooth connection.");

        // Nested finally blocks make each close run even if an earlier one throws, and they always
        // clear the socket field. If several closes throw, the last exception propagates.
        // synchronized serialises calls from reset, reconnect and close.
        if (bluetoothSocket != null) {
            try {
                bufferedOutputStream.close();
            } finally {
                try {
                    inputStream.close();
                } finally {
                    try {
                        bluetoothSocket.close();
                    } finally {
                        bluetoothSocket = null;
                    }
                }
            }
        }
    }

    /** @see BaseController#close() */
    @Override
    public void close() throws IOException {
        Logging.i(TAG, address, "Close bluetooth controller.");
        // The executor is shut down first, interrupting a running write, before the streams and
        // socket are closed.
        super.close();
        clean();
    }
}
