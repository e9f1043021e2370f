/*
 * Bluetooth version of the monitoring transporter. Its only addition is the interface type:
 * PRN_IF_BT makes the receive thread in MonitoringDataTransporter choose the Bluetooth offline
 * state monitor.
 */
package com.brilavik.sdk.mobileprinter.transfer;

import com.brilavik.sdk.mobileprinter.PrinterInterface;
import com.brilavik.sdk.mobileprinter.connection.Controller;

/**
 * The data transporter for printers that connect
 * to smart device via Bluetooth interface.
 *
 */
public class BluetoothDataTransporter extends MonitoringDataTransporter {

    /* ============================================================================ */
    /*                                      METHOD                                  */
    /* ============================================================================ */

    public BluetoothDataTransporter(Controller controller) {
        // Buffering, monitoring and sending all come from the parent classes, which keep this
        // controller.
        super(controller);
    }


    @Override
    public PrinterInterface getPrinterInterface() {
        return PrinterInterface.PRN_IF_BT;
    }
}
