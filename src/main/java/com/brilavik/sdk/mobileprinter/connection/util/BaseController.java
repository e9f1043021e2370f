/*
 * Holds the state shared by connection controllers: context, printer model, a single-thread
 * executor created at construction, the reset, writing and timeout flags, and the write and
 * response timeouts. write sends nothing. It only marks a write as started by setting isWriting
 * and clearing isTimeout, so a subclass calls it before sending. reset spins until the writer
 * clears isWriting or writeTimeout milliseconds pass, and in the second case forces the flag
 * false. close shuts the executor down.
 */
package com.brilavik.sdk.mobileprinter.connection.util;

import android.content.Context;

import com.brilavik.sdk.mobileprinter.PrinterException;
import com.brilavik.sdk.mobileprinter.PrinterModel;
import com.brilavik.sdk.mobileprinter.connection.Controller;
import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;

public abstract class BaseController implements Controller {

    /**
     * Class name for log.
     */
    private static final String TAG = BaseController.class.getSimpleName();

    /**
     * Reconnect thread.
     */
    protected  Thread reconnectThread;

    /**
     * Context.
     */
    private final Context context;

    /**
     * Reset flag.
     */
    protected volatile boolean resetFlag = false;

    /**
     * Is write thread busy.
     */
    protected volatile boolean isWriting = false;

    /**
     * Whether write operation timeout.
     */
    protected boolean isTimeout = false;

    /**
     * Write timeout.
     */
    protected int writeTimeout = 10000;

    /**
     * Response timeout.
     */
    protected int responseTimeout = 10000;

    /**
     * Pool.
     */
    protected ExecutorService threadPool;

    /**
     * Printer model information
     */
    private final PrinterModel printerModel;

    /**
     * Enum for status of write operation.
     */
    protected enum WriteResult {
        /** Successful. */
        SUUCESS,
        /** Failed. */
        FAIL,
        /** Reset/cancel is called to interrupt writing. */
        CANCELED
    }

    /**
     * Construct method.
     * @param context  context
     * @param printerModel printer model
     */
    public BaseController(Context context, PrinterModel printerModel) {
        this.context = context;
        this.printerModel = printerModel;
        // A single-thread executor runs submitted write tasks one after another. After close()
        // calls shutdownNow, it rejects new tasks.
        threadPool = Executors.newSingleThreadExecutor();
    }

    /**
     * @see Controller#getContext()
     */
    @Override
    public Context getContext() {
        return context;
    }

    /** @see Controller#getPrinterModel() */
    @Override
    public PrinterModel getPrinterModel() {
        return printerModel;
    }

    /**
     * @see Controller#setResetFlag(boolean)
     */
    @Override
    public void setResetFlag(boolean flag) {
        // resetFlag is volatile, so a write loop running on the executor thread sees the change
        // between chunks.
        resetFlag = flag;
        Logging.i(TAG, "", "Set reset flag " + flag);
    }

    /**
     * @see Controller#setWriteTimeout(int)
     */
    @Override
    public void setWriteTimeout(int timeout) {
        // The value is in milliseconds and is used by the timed waits in reset and in subclass
        // writes. It is stored as given with no range check, so zero or a negative value leaves no
        // waiting time.
        writeTimeout = timeout;
    }

    /**
     * @see Controller#setResponseTimeout(int)
     */
    @Override
    public void setResponseTimeout(int timeout) {
        responseTimeout = timeout;
    }

    /**
     * @see Controller#write(byte[], boolean)
     */
    @Override
    public void write(byte[] buffer, boolean isSpool) throws IOException, PrinterException {
        // The buffer and the boolean are ignored here. Whoever does the sending must set isWriting
        // back to false when it ends, or reset waits out the full writeTimeout.
        isWriting = true;
        isTimeout = false;
    }

    /**
     * @see Controller#reset()
     */
    @Override
    public void reset() throws IOException, TimeoutException {

        // Polls isWriting in a tight loop with no sleep. With the default writeTimeout of 10000,
        // it returns as soon as the writer clears the flag, or once more than 10000 ms have
        // passed, when it forces the flag false so the caller can go on.
        long start = System.currentTimeMillis();
        while (isWriting) {
            if (System.currentTimeMillis() - start > writeTimeout) {
                isWriting = false;
                Logging.w(TAG, getAddress(), "Stop writing timeout. Send reset command force.");
                break;
            }
        }
    }

    /**
     * @see Controller#close()
     */
    @Override
    public void close() throws IOException {
        // shutdownNow interrupts a running write task. The isShutdown check makes repeated close
        // calls do nothing here.
        if (!threadPool.isShutdown()) {
            threadPool.shutdownNow();
        }
    }
}
