/*
 * Declares what a printer transport offers: connection identity and state queries, registration of
 * a status listener, sending data with a timeout, bulk transfers, reads from a ring buffer
 * addressed by a write pointer, and reset, close and monitoring-thread control.
 */
package com.brilavik.sdk.mobileprinter.transfer;

import android.content.Context;

import com.brilavik.sdk.mobileprinter.CallbackFunctionListener;
import com.brilavik.sdk.mobileprinter.PrinterException;
import com.brilavik.sdk.mobileprinter.PrinterInterface;
import com.brilavik.sdk.mobileprinter.PrinterModel;
import com.brilavik.sdk.mobileprinter.PrinterStatus;
import com.brilavik.sdk.mobileprinter.connection.Controller;

import java.io.IOException;
import java.util.concurrent.TimeoutException;

public interface Transporter
{
    boolean getSecureValue();

    Context getContext();

    Controller getController();

    void registerStatusUpdateListener(CallbackFunctionListener listener) throws NullPointerException;

    void unregisterStatusUpdateListener();

    PrinterStatus getCurrentPrinterStatus();

    /**
     * The monitors in this package read this value as the Bluetooth device address that broadcasts
     * are matched against and as a log tag, and the Wi-Fi transporter probes it as a host.
     */
    String getClientAddress();

    PrinterModel getPrinterModel();

    PrinterInterface getPrinterInterface();

    /**
     * The USB and Wi-Fi monitors check this before reporting a link as online, and a false result
     * makes them report LOST.
     */
    boolean isConnected();

    boolean isMonitoring();

    void setResponseTimeout(int timeout);

    void send(byte[] data, int timeout, boolean forceReset, boolean ack) throws IOException, PrinterException;

    boolean startBulkTransfer(int size);

    boolean finishBulkTransfer(int size) throws IOException, PrinterException;

    boolean isBulkTransfering();

    int getWritePointerLocation();

    int getReadSize();

    byte[] copyFromRing(int offset, int length);

    byte[] copyFromRingAndUpdatePointer(int length);

    void reset() throws IOException, TimeoutException;

    void setResetFlag(boolean resetFlag);

    boolean getResetFlag();

    boolean finishBulkTransferWithoutSending();

    void close() throws IOException, InterruptedException;

    void startReceivingAndMonitoringThread();

    long getCallbackThreadId();
}
