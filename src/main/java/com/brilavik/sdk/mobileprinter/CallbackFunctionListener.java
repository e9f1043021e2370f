package com.brilavik.sdk.mobileprinter;

import java.util.EventListener;

/**
 * A listener interface for receiving callback events from a PrinterManager.
 */
public interface CallbackFunctionListener extends EventListener {

    /**
     * Invoked when the status of the printer has changed.
     *
     * @param printerStatus the current status of the printer.
     */
    void onStatusChanged(final PrinterStatus printerStatus);
}
