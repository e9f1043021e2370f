// Stand-in for the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.ConnectionException;

public interface ZebraPrinter {
    PrinterLanguage getPrinterControlLanguage();

    void sendCommand(String command) throws ConnectionException;

    PrinterStatus getCurrentStatus() throws ConnectionException;
}
