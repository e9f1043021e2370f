package com.brilavik.sdk.mobileprinter.connection;

import android.content.Context;

import com.brilavik.sdk.mobileprinter.PrinterException;
import com.brilavik.sdk.mobileprinter.PrinterModel;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

/**
 * The interface of controller.
 *
 * This interface is used for both tcp and BT. The controller will send the printer commands to the printer and manage
 * all printer interactions.
 */
public interface Controller {

    /**
     * Write commands to the printer.
     *
     * @param commands the printing byte data send to printer
     * @throws IOException An error occurred attempting to send the command to the printer.
     *
     * @throws PrinterException report error from printer
     */
    void write(byte[] commands) throws IOException, PrinterException;

    /**
     * Write commands to the printer.
     *
     * @param commands the printing byte data send to printer
     * @param waitUntilAck flag about waiting for acknowledge from printer or not
     * @throws IOException An error occurred attempting to send the command to the printer.
     *
     * @throws PrinterException report error from printer
     */
    void write(byte[] commands, boolean waitUntilAck) throws IOException, PrinterException;

    /**
     * Read data from the printer into the given buffer.
     *
     * @param buffer the buffer to store the received data
     * @return the number of bytes read
     * @throws IOException An error occurred attempting to read from the printer.
     * @throws NullPointerException when the connection is not available.
     */
    int read(byte[] buffer) throws IOException, NullPointerException;

    /**
     * Set write timeout value specified by operator.
     * @param writeTimeout the write timeout value to be set
     */
    void setWriteTimeout(int writeTimeout);

    /**
     * Set response timeout value specified by operator.
     * @param responseTimeout the response timeout value to be set
     */
    void setResponseTimeout(int responseTimeout);

    /**
     * Returns the printer model which connect to controller. This can be used to check if
     * need handle data transfer between controller and printer.
     *
     * @return PrinterModel the printer model which control by this controller.
     */
    PrinterModel getPrinterModel();

    /**
     * Returns the connection status for the given interface type.
     *
     * @return boolean   A boolean indicating whether the controller is connected.
     */
    boolean isConnected();

    /**
     * Return whether the connection is secure.
     * @return boolean   the secure value of the connection
     */
    boolean getSecureValue();

    /**
     * Return the hostname or IP address in String format as was originally provided.
     * @return String   the hostname or IP address
     */
    String getAddress();

    /**
     * Return the Android Context of the calling activity.
     * @return Context   the Android Context of the calling activity.
     */
    Context getContext();

    /**
     * close is used to close the communications of the currently connected interface.
     * @throws IOException when input/output interruption happen while operation.
     */
    void close() throws IOException;

    /**
     * Set a new flag used by the controller's reset method.
     * @param flag The flag to set true or false.
     */
    void setResetFlag(boolean flag);

    /**
     * reset is used to ensure that all data has been written to the device that is normally accomplished by a flush.
     * @throws IOException when input/output interruption happen while operation.
     * @throws TimeoutException when no response from printer while expected.
     */
    void reset() throws IOException, TimeoutException;

    /**
     * This method is used to reconnect the printer again.
     *
     * @return true if the reconnection succeeded.
     */
    boolean reconnect();
}
