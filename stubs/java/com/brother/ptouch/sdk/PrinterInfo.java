// Stand-in for the Brother print SDK (com.brother.ptouch.sdk, not served by any registry): the printer
// settings the app reads, with only the members the app calls.
package com.brother.ptouch.sdk;

public class PrinterInfo {
    public enum ErrorCode { ERROR_NONE, ERROR_COMMUNICATION_ERROR }

    public String ipAddress = "";
    public int port = 9100;
    public boolean isAutoCut;
    public boolean isCutAtEnd;
}
