/*
 * Records when the connection was last active so that callers can judge whether a socket may still
 * be reused. lastActiveTime is set at construction, after each _send that returns normally, and
 * when the monitor reports the connection re-established while the status still showed offline.
 * checkLastActiveTimeValidity compares the age of that time with the keeping time.
 */
package com.brilavik.sdk.mobileprinter.transfer;

import com.brilavik.sdk.mobileprinter.PrinterException;
import com.brilavik.sdk.mobileprinter.PrinterStatus;
import com.brilavik.sdk.mobileprinter.connection.Controller;
import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.io.IOException;

public abstract class TimeoutBasedTransporter extends MonitoringDataTransporter {

    public static final String TAG = "TimeoutBasedTransporter";

    /**
     * Keeping time in seconds as passed in; the validity check uses the millisecond copy, for
     * example 30 becomes 30000.
     */
    protected final int socketKeepingTime;
    protected final int socketKeepingTimeMillis;
    
    // Time of the last successful send or of the return to online state.
    // Time unit: millisec
    protected long lastActiveTime;


    public TimeoutBasedTransporter(Controller controller, int socketKeeingTime) {
        super(controller);

        this.socketKeepingTime = socketKeeingTime;
        socketKeepingTimeMillis = socketKeepingTime * 1000;
        lastActiveTime = System.currentTimeMillis();
        Logging.i(TAG, getClientAddress(), "Set last active time = " + lastActiveTime);
    }


    /* ============================================================ */
    // public methods
    /* ============================================================ */



    public void updateLastActiveTime() {
        lastActiveTime = System.currentTimeMillis();
        Logging.i(TAG, getClientAddress(), "Set last active time = " + lastActiveTime);
    }


    public boolean checkLastActiveTimeValidity() {
        long now = System.currentTimeMillis();
        // Example: keeping time 30 s and last activity 12000 ms ago give 12000 < 30000, so the
        // result is true.
        return (now - lastActiveTime) < socketKeepingTimeMillis;
    }


    public int getSocketKeepingTime() {
        return socketKeepingTime;
    }


    /* ============================================================ */
    // callbacks and their helper methods
    /* ============================================================ */

    @Override
    public void onStateChanged(OnlineState currentOnlineStatus) {

        PrinterStatus previousStatus = getCurrentPrinterStatus();

        // The offline flag is read before super.onStateChanged runs, because that call may replace
        // the current status.
        if (currentOnlineStatus == OnlineState.ESTABLISHED && previousStatus.getErrOffline()) {
            updateLastActiveTime();
        }

        super.onStateChanged(currentOnlineStatus);
    }


    @Override
    protected synchronized void _send(int size, int writeTimeout, boolean isSSL)
            throws IOException, PrinterException {
        super._send(size, writeTimeout, isSSL);

        // Reached only if the write did not throw, so a failed send leaves the last active time
        // unchanged.
        updateLastActiveTime();
    }
    
    
}
