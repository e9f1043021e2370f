/*
 * Base for printer managers: the constructor points logging at the app's external files directory,
 * asks the media scanner to index the log file and writes a start marker. Subclasses share a
 * transporter and an isOpened flag, and assertConnection runs cumulative checks chosen by level:
 * opened, then offline plus a callback-thread guard, then printer status errors. The offline and
 * status checks read the transporter's current printer status, log any PrinterException with the
 * first stack frame's class and line, and rethrow it. assertFileValidity vets a file path and
 * returns its extension.
 */
package com.brilavik.sdk.mobileprinter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.brilavik.sdk.mobileprinter.transfer.Transporter;
import com.brilavik.sdk.mobileprinter.transfer.WiFiDataTransporter;
import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.io.File;
import java.util.Locale;

public abstract class AbstractManager {
    private static final String TAG = AbstractManager.class.getSimpleName();

    /**
     * An interface to a data transporter.
     */
    protected Transporter transporter;

    /**
     * Only read in this class; while it is false, assertConnection fails with ERR_NOT_OPENED for
     * every level from CHECK_OPENED upward.
     */
    protected boolean isOpened = false;
    protected final Context context;
    /**
     * The three levels are compared with >=, so each level includes every lower one: CHECK_ALL (2)
     * runs the opened, offline, callback-thread and status checks.
     */
    protected final int CHECK_OPENED = 0;
    protected final int CHECK_OFFLINE = 1;
    protected final int CHECK_ALL = 2;

    /**
     * Create a manager object and set up the log file.
     *
     * @param context the application context.
     */
    AbstractManager(Context context) {
        this.context = context;
        Logging.setupLogFile(context.getExternalFilesDir(null).getAbsolutePath());

        // Media-scan broadcast for the log file, so it becomes visible to tools that browse device
        // storage.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.fromFile(Logging.getLogFile())));
        Logging.i(TAG, "", "============ Log start ============");
    }

    /**
     * A negative level skips every check, while CHECK_OFFLINE (1) checks open state, offline state
     * and the calling thread but not the status error flags.
     */
    protected void assertConnection(int checklevel) throws PrinterException {
        if (checklevel >= CHECK_OPENED && !isOpened) {
            throw new PrinterException(ErrorCode.ERR_NOT_OPENED, "No available connection.");
        }

        if (checklevel >= CHECK_OFFLINE) {
            checkOfflineStatus();

            // Rejects calls made on the transporter's callback thread with ERR_INVALID_STATE; it
            // runs after the offline check, so an offline error is reported first.
            if (Thread.currentThread().getId() == transporter.getCallbackThreadId()) {
                throw new PrinterException(ErrorCode.ERR_INVALID_STATE,
                        "PrinterManager object should not be access in callback body.");
            }
        }

        if (checklevel >= CHECK_ALL) {
            checkErrorStatus();
        }
    }

    /**
     * Check if the printer status has offline error.
     *
     * @throws PrinterException
     */
    protected void checkOfflineStatus() throws PrinterException {

        // Stays false for transporters other than WiFiDataTransporter, so for them the offline
        // flag alone decides.
        boolean icmpEnabled = false;

        try {
            if (transporter instanceof WiFiDataTransporter) {
                icmpEnabled = ((WiFiDataTransporter) transporter).icmpEcho();
            }

            // Offline flag true with icmpEcho false throws ERR_OFFLINE; flag true with icmpEcho
            // true passes, as does a false flag.
            if (transporter.getCurrentPrinterStatus().getErrOffline() && !icmpEnabled) {
                throw new PrinterException(ErrorCode.ERR_OFFLINE, "Offline error");
            }
        } catch (PrinterException e) {
            Logging.e(TAG, transporter.getClientAddress(), e.getMessage() + "("
                    + e.getStackTrace()[0].getClassName() + ":"
                    + e.getStackTrace()[0].getLineNumber() + ")");
            throw e;
        } catch (NullPointerException e) {
            Logging.e(TAG, "", e.getMessage() + "("
                    + e.getStackTrace()[0].getClassName() + ":"
                    + e.getStackTrace()[0].getLineNumber() + ")");
            throw new PrinterException(ErrorCode.ERR_OFFLINE, "Offline error");
        }
    }

    /**
     * Check if the printer status has error.
     *
     * @throws PrinterException
     */
    protected void checkErrorStatus() throws PrinterException {
        // Read before the try, so an exception from this call propagates unlogged; only
        // PrinterExceptions from the flag checks below are logged.
        PrinterStatus currentStatus = transporter.getCurrentPrinterStatus();

        // Flags are checked in a fixed order and only the first set one is reported, all as
        // ERR_PRINTER_STATUS_ERROR told apart by message: cover open plus out of paper yields
        // "Error out of paper".
        try {
            if (currentStatus.getErrVoltage()) {
                throw new PrinterException(ErrorCode.ERR_PRINTER_STATUS_ERROR, "Error voltage");
            }
            if (currentStatus.getErrHardware()) {
                throw new PrinterException(ErrorCode.ERR_PRINTER_STATUS_ERROR, "Error hardware");
            }
            if (currentStatus.getErrHeadTemperature()) {
                throw new PrinterException(ErrorCode.ERR_PRINTER_STATUS_ERROR, "Error head temperature");
            }
            if (currentStatus.getErrOutOfPaper()) {
                throw new PrinterException(ErrorCode.ERR_PRINTER_STATUS_ERROR, "Error out of paper");
            }
            if (currentStatus.getErrMarkPaperJam()) {
                throw new PrinterException(ErrorCode.ERR_PRINTER_STATUS_ERROR, "Error mark paper jam");
            }
            if (currentStatus.getErrCoverOpen()) {
                throw new PrinterException(ErrorCode.ERR_PRINTER_STATUS_ERROR, "Error cover open");
            }
            if (currentStatus.getErrBattery()) {
                throw new PrinterException(ErrorCode.ERR_PRINTER_STATUS_ERROR, "Error battery");
            }
            if (currentStatus.getStateReturnWaiting()) {
                throw new PrinterException(ErrorCode.ERR_PRINTER_STATUS_ERROR, "State return waiting");
            }
            if (currentStatus.getStateFlashMemoryRewriting()) {
                throw new PrinterException(ErrorCode.ERR_PRINTER_STATUS_ERROR, "State flash memory rewriting");
            }
        } catch (PrinterException e) {
            Logging.e(TAG, transporter.getClientAddress(), e.getMessage() + "("
                    + e.getStackTrace()[0].getClassName() + ":"
                    + e.getStackTrace()[0].getLineNumber() + ")");
            throw e;
        }
    }

    /**
     * Assert file validity.
     *
     * @param filePath A path of a file.
     * @return File type.
     * @throws PrinterException
     */
    protected String assertFileValidity(String filePath) throws PrinterException {
        if (filePath == null) {
            Logging.e(TAG, transporter.getClientAddress(), "File path is empty!");
            throw new PrinterException(ErrorCode.ERR_FILE_INVALID, "File path is empty!");
        }
        File file = new File(filePath);
        if (!file.exists()) {
            String errorMessage = "File does not exist! " + file.getAbsolutePath();
            Logging.e(TAG, transporter.getClientAddress(), errorMessage);
            throw new PrinterException(ErrorCode.ERR_NOT_FOUND, errorMessage);
        }

        // The limit is 1,048,576 bytes: a file of exactly that size passes, one byte more fails
        // with ERR_OVER_MAX_DATA_SIZE.
        if (file.length() > 1 * 1024 * 1024) {    // 1MB
            Logging.e(TAG, transporter.getClientAddress(), "File size is larger than 1 MByte!");
            throw new PrinterException(ErrorCode.ERR_OVER_MAX_DATA_SIZE, "File size is larger than 1 MByte!");
        }

        // The last dot marks the extension: "/sdcard/Logo.PNG" returns "png", and a path with no
        // dot fails with ERR_FILE_INVALID.
        int extIndex = filePath.lastIndexOf(".");
        if (extIndex < 0) {
            Logging.e(TAG, transporter.getClientAddress(), "Can not recognize file type!");
            throw new PrinterException(ErrorCode.ERR_FILE_INVALID, "Can not recognize file type!");
        }
        Logging.i(TAG, transporter.getClientAddress(), "File path: " + filePath);
        return filePath.substring(extIndex + 1).toLowerCase(Locale.US);
    }
}
