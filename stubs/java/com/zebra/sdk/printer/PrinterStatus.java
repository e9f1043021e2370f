// Stand-in for the Zebra Link-OS SDK (not served by any registry): the printer's state, read from the ZPL host
// status (~HS) reply: string 1 field 2 paper out, 3 paused, 6 buffer full, 11 under temperature, 12 over
// temperature; string 2 field 3 head up, 4 ribbon out.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.nio.charset.StandardCharsets;

public class PrinterStatus {
    public boolean isReadyToPrint;
    public boolean isHeadOpen;
    public boolean isHeadCold;
    public boolean isHeadTooHot;
    public boolean isPaperOut;
    public boolean isRibbonOut;
    public boolean isReceiveBufferFull;
    public boolean isPaused;

    PrinterStatus(Connection connection) throws ConnectionException {
        byte[] reply = connection.sendAndWaitForResponse("~HS\r\n".getBytes(StandardCharsets.US_ASCII), 5000, 500, null);
        String[] strings = new String(reply, StandardCharsets.US_ASCII).split("\u0003\\s*");
        if (strings.length < 2) throw new ConnectionException("No host status from the printer");
        String[] one = strings[0].replace("\u0002", "").trim().split(",");
        String[] two = strings[1].replace("\u0002", "").trim().split(",");
        isPaperOut = "1".equals(one[1]);
        isPaused = "1".equals(one[2]);
        isReceiveBufferFull = "1".equals(one[5]);
        isHeadCold = "1".equals(one[10]);
        isHeadTooHot = "1".equals(one[11]);
        isHeadOpen = "1".equals(two[2]);
        isRibbonOut = "1".equals(two[3]);
        isReadyToPrint = !(isPaperOut || isPaused || isReceiveBufferFull || isHeadCold || isHeadTooHot || isHeadOpen || isRibbonOut);
    }
}
