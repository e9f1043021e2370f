// Stand-in for the Brother print SDK (com.brother.ptouch.sdk): the result of one print call.
package com.brother.ptouch.sdk;

public class PrinterStatus {
    public PrinterInfo.ErrorCode errorCode = PrinterInfo.ErrorCode.ERROR_NONE;
}
