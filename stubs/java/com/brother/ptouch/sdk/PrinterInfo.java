// Stand-in for the Brother Print SDK (not served by any registry): the print settings a Printer works with.
package com.brother.ptouch.sdk;

public class PrinterInfo {
    public enum Port { NET, BLUETOOTH }

    public enum ErrorCode {
        ERROR_NONE, ERROR_COMMUNICATION_ERROR, ERROR_PAPER_EMPTY, ERROR_COVER_OPEN, ERROR_FILE_NOT_SUPPORTED,
        ERROR_WRONG_LABEL, ERROR_BUSY
    }

    /** Progress messages of a print job. */
    public enum Msg {
        MESSAGE_START_COMMUNICATION, MESSAGE_START_CREATE_DATA, MESSAGE_START_SEND_DATA, MESSAGE_END_SEND_DATA,
        MESSAGE_END_SEND_TEMPLATE, MESSAGE_PRINT_COMPLETE, MESSAGE_PRINT_ERROR, MESSAGE_END_COMMUNICATION,
        MESSAGE_PAPER_EMPTY, MESSAGE_START_COOLING, MESSAGE_END_COOLING, MESSAGE_WAIT_PEEL, MESSAGE_START_SEND_TEMPLATE,
        MESSAGE_START_UPDATE_BLUETOOTH_SETTING, MESSAGE_START_GET_BLUETOOTH_SETTING, MESSAGE_START_GET_TEMPLATE_LIST,
        MESSAGE_START_REMOVE_TEMPLATE_LIST
    }

    public Port port = Port.NET;
    public String ipAddress = "";
    public String macAddress = "";
    /** Model name, e.g. "QL_810W". */
    public String printerModel = "";
    public TimeoutSetting timeout = new TimeoutSetting();
    public boolean isAutoCut = true;
    public boolean isCutAtEnd = true;
    /** Left at false, a job first asks the printer's status and stops on an error it reports. */
    public boolean skipStatusCheck;
}
