/*
 * Buffers outgoing printer data and passes it to the Controller, which also answers the
 * connection, model, address and context queries. Every send first appends to a 10 MB transmit
 * buffer. Outside bulk mode the buffered bytes are written at once. In bulk mode they pile up
 * until finishBulkTransfer sends them in one write or finishBulkTransferWithoutSending drops them.
 * The write pointer is state shared by send, _send, the bulk methods and startReset, which empties
 * the buffer only when no bulk transfer is running. Subclasses add receiving and supply the
 * printer interface.
 */
package com.brilavik.sdk.mobileprinter.transfer;

import android.content.Context;

import com.brilavik.sdk.mobileprinter.ErrorCode;
import com.brilavik.sdk.mobileprinter.PrinterException;
import com.brilavik.sdk.mobileprinter.PrinterModel;
import com.brilavik.sdk.mobileprinter.connection.Controller;
import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.io.IOException;
import java.util.Arrays;

/**
 * The abstract data transporter class.
 * 
 */
public abstract class DataTransporter implements Transporter {

    public static final String TAG = "DataTransporter";
    /**
     * True between a successful startBulkTransfer and either finish method. While it is set, send
     * only accumulates data unless its bulkTransfer argument is true.
     */
    protected boolean onBulkTransfer = false;

    /**
     * Write timeout that finishBulkTransfer uses for its single write; bulk start and bulk finish
     * both overwrite it with their argument.
     */
    private int bulkTransferWriteTimeout = 10000;
    /**
     * Local copy of the reset flag; setResetFlag keeps it in step with the controller's own flag.
     */
    private boolean onReset = false;

    // Controller instance
    protected Controller controller;

    // Transmit buffer
    private final int WRITE_BUFFER_SIZE = 10485760; // 10MB
    private byte writeBuffer[];
    /**
     * Count of buffered bytes, which is also the next free slot. It stays within
     * 0..WRITE_BUFFER_SIZE because send throws before writing past the end.
     */
    private int write_buffer_pointer = 0;

    public DataTransporter(Controller controller) {
        this.controller = controller;
        // The full 10 MB buffer is allocated up front for each instance.
        writeBuffer = new byte[WRITE_BUFFER_SIZE];
    }

    @Override
    public boolean isConnected() {
        return controller.isConnected();
    }

    @Override
    public boolean isBulkTransfering() {
        return onBulkTransfer;
    }


    @Override
    public Controller getController() {
        return controller;
    }


    @Override
    public String getClientAddress() {
        return controller.getAddress();
    }


    @Override
    public PrinterModel getPrinterModel() {
        return controller.getPrinterModel();
    }

    
    @Override
    public Context getContext() {
        return controller.getContext();
    }
    
    
    @Override
    public boolean getSecureValue() {
    	return controller.getSecureValue();
    }

    @Override
    public synchronized boolean startBulkTransfer(int writeTimeout) {
        bulkTransferWriteTimeout = writeTimeout;

        // A second start while bulk mode is already on throws away everything buffered so far and
        // returns false. Bulk mode stays on.
        if (onBulkTransfer) {
            // reset write buffer pointer
            write_buffer_pointer = 0;
            return false;
        }
        else {
            Logging.i(TAG, getClientAddress(), "Set onBulkTransfer = true");
            onBulkTransfer = true;
            return true;
        }
    }

    @Override
    public boolean finishBulkTransfer(int writeTimeout)
            throws IOException, PrinterException {
        bulkTransferWriteTimeout = writeTimeout;

        if (onBulkTransfer) {
            byte[] bulkData = null;
            // The copy and the reset happen under the buffer's lock. The write runs afterwards
            // from the copied array, so the buffer is already empty and bulk mode is off even if
            // the write throws.
            synchronized (writeBuffer) {
                // copy buffer to local byte array and send
                bulkData = Arrays.copyOfRange(writeBuffer, 0, write_buffer_pointer);

                // reset write buffer pointer and clear buffer
                write_buffer_pointer = 0;
                Arrays.fill(writeBuffer, (byte) 0);

                Logging.i(TAG, getClientAddress(), "Set onBulkTransfer = false");
                onBulkTransfer = false;
            }
            // _sendByteArray always passes true as the controller's isSSL argument, unlike send,
            // which forwards the caller's value.
            _sendByteArray(bulkData, bulkTransferWriteTimeout);
            return true;
        }
        else {
            return false;
        }
    }
    
    @Override
    public synchronized boolean finishBulkTransferWithoutSending() {
        // Ends bulk mode and discards the buffered bytes without writing them; returns false if
        // bulk mode was not on.
        if (onBulkTransfer) {
            // reset write buffer pointer and clear buffer
            write_buffer_pointer = 0;
            Arrays.fill(writeBuffer, (byte) 0);

            Logging.i(TAG, getClientAddress(), "Set onBulkTransfer = false");
            onBulkTransfer = false;
            return true;
        }
        else {
            return false;
        }
    }

    /**
     * Sets the controller's response timeout and raises the reset flag. It empties the transmit
     * buffer only when no bulk transfer is collecting data, so buffered bulk bytes survive a
     * reset.
     */
    public void startReset(int responseTimeout) {
        Logging.i(TAG, getClientAddress(), "Start to process reset ...");
        controller.setResponseTimeout(responseTimeout);
        setResetFlag(true);

        if (onBulkTransfer) {
            Logging.i(TAG, getClientAddress(), "On bulk transfering. Do not clean buffer.");
        } else {
            Logging.i(TAG, getClientAddress(), "Clean up buffer.");
            write_buffer_pointer = 0;
            Arrays.fill(writeBuffer, (byte) 0);
        }
    }
    
    public void cancelReset() {
    	// Only lowers the reset flag; any buffer contents cleared by startReset are not restored.
    	setResetFlag(false);
    }
    
    /**
     * Appends the data, logs it, then decides what to write. Outside bulk mode: pointer 0, 5 bytes
     * in, pointer 5, _send(5) writes bytes 0..4 and moves the pointer back to 0. In bulk mode with
     * pointer 3 and a 2-byte call with bulkTransfer true: the pointer reaches 5, _send(2) writes
     * only bytes 3..4, and the first 3 bytes stay buffered for finishBulkTransfer.
     */
    @Override
    public void send(byte[] data, int writeTimeout, boolean bulkTransfer, boolean isSSL)
            throws IOException, PrinterException {
        // copy data to buffer
        for (int i = 0; i < data.length; i++) {
            // Checked for each byte. On overflow the bytes copied before the limit stay in the
            // buffer and nothing is written.
            if (write_buffer_pointer == WRITE_BUFFER_SIZE) {
                String errMsg = "No buffer space for new data! Buffer size = " + WRITE_BUFFER_SIZE;
                Logging.e(TAG, getClientAddress(), errMsg);
                throw new PrinterException(ErrorCode.ERR_OVER_MAX_DATA_SIZE, errMsg);
            }
            writeBuffer[write_buffer_pointer++] = data[i];
        }

        StringBuilder builder = new StringBuilder();
        // Only the first 1000 bytes go into the log line, followed by an ellipsis.
        if (data.length > 1000) {
            builder.append(printBytes(data, 0, 1000));
            builder.append("...");
        } else {
            builder.append(printBytes(data, 0, data.length));
        }
        Logging.i(TAG, getClientAddress(), "data(hex): " + builder.toString());

        // Outside bulk mode the size is the whole pointer, so bytes left over from an earlier call
        // are written too. In bulk mode with bulkTransfer false nothing is written.
        if (!onBulkTransfer) {
            // send buffered data
            _send(write_buffer_pointer, writeTimeout, isSSL);
        } else if (bulkTransfer) {
            // "bulkTransfer == true" means the end of bulk process
            _send(data.length, writeTimeout, isSSL);
        }
    }

    /**
     * Writes the range [pointer - size, pointer) and then moves the pointer back to the start of
     * that range, whether the write returns or throws. In both cases those bytes leave the buffer.
     * size must not exceed the current pointer.
     */
    protected synchronized void _send(int size, int writeTimeout, boolean isSSL)
            throws IOException, PrinterException {
        controller.setWriteTimeout(writeTimeout);

        int sendBufferPointerFrom = write_buffer_pointer - size;
        try {
            controller.write(Arrays.copyOfRange(writeBuffer, sendBufferPointerFrom, write_buffer_pointer), isSSL);
        } catch (IOException | PrinterException e) {
            // restore write_buffer_pointer
            write_buffer_pointer = sendBufferPointerFrom;

            Logging.d(TAG, getClientAddress(), "Write failed! Set write_buffer_pointer=" + write_buffer_pointer);
            throw e;
        }
        write_buffer_pointer = sendBufferPointerFrom;
    }

    private synchronized void _sendByteArray(byte[] data, int writeTimeout)
            throws IOException, PrinterException {
        controller.setWriteTimeout(writeTimeout);

        // Logs the whole array in hex, without the 1000-byte cap that send applies.
        Logging.i(TAG, getClientAddress(), "data to sent: " + printBytes(data, 0, data.length));
        controller.write(data, true);
    }


    
    private void printWriteBuffer() {
        StringBuilder builder = new StringBuilder();
        builder.append("WriteBuffer: ");
        for (int i = 0; i < write_buffer_pointer; i++) {
            builder.append(String.format("%02X ", writeBuffer[i]));
        }
        Logging.i(TAG, getClientAddress(), builder.toString());
    }
    
    /**
     * Hex-dumps data[begin..end) as lowercase two-digit values separated by spaces; end must not
     * exceed data.length.
     */
    private String printBytes(byte[] data, int begin, int end) {
        StringBuilder builder = new StringBuilder();
        for (int i = begin; i < end; i++) {
            builder.append(String.format("%02x ", data[i]));
        }
        return builder.toString();
    }
    
    @Override
    public void setResetFlag(boolean flag) {
        // The flag is mirrored into the controller so that both keep the same reset state.
        onReset = flag;
        controller.setResetFlag(flag);
    }
    
    @Override
    public boolean getResetFlag() {
        return onReset;
    }
    
    /**
     * Zeroes the buffer and then drops the reference; the monitoring subclass calls this as the
     * last step of close.
     */
    protected void clearWriteBuffer() {
        Arrays.fill(writeBuffer, (byte) 0);
        writeBuffer = null;
    }

}
