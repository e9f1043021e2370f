// Stand-in for the Brother Print SDK (not served by any registry): a job's result and the printer's 32 status bytes.
package com.brother.ptouch.sdk;

public class PrinterStatus {
    public PrinterInfo.ErrorCode errorCode = PrinterInfo.ErrorCode.ERROR_NONE;
    public byte[] statusBytes = new byte[32];

    public PrinterStatus() {
    }

    PrinterStatus(PrinterInfo.ErrorCode errorCode) {
        this.errorCode = errorCode;
    }
}
