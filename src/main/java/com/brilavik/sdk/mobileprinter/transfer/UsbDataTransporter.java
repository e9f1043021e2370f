/*
 * A USB transport that keeps the transfer behaviour of its monitoring parent and overrides only
 * the interface it reports.
 */
package com.brilavik.sdk.mobileprinter.transfer;

import com.brilavik.sdk.mobileprinter.PrinterInterface;
import com.brilavik.sdk.mobileprinter.connection.Controller;

public class UsbDataTransporter extends MonitoringDataTransporter
{
    public UsbDataTransporter( Controller controller )
    {
        super(controller);
    }

    public PrinterInterface getPrinterInterface()
    {
        return PrinterInterface.PRN_IF_USB;
    }

}
