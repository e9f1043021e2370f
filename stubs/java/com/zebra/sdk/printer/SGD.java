// Stand-in for the Zebra Link-OS SDK (not served by any registry): Set-Get-Do commands in Zebra's published SGD syntax.
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.nio.charset.StandardCharsets;

public class SGD {
    private static final int FIRST_BYTE_MS = 5000;
    private static final int QUIET_MS = 500;

    private SGD() {
    }

    /** Returns the setting's value without quotes, or "" when the printer stays silent. */
    public static String GET(String setting, Connection connection) throws ConnectionException {
        return send("! U1 getvar \"" + setting + "\"\r\n", connection);
    }

    public static void SET(String setting, String value, Connection connection) throws ConnectionException {
        connection.write(("! U1 setvar \"" + setting + "\" \"" + value + "\"\r\n").getBytes(StandardCharsets.UTF_8));
    }

    public static void SET(String setting, int value, Connection connection) throws ConnectionException {
        SET(setting, String.valueOf(value), connection);
    }

    public static String DO(String setting, String value, Connection connection) throws ConnectionException {
        return send("! U1 do \"" + setting + "\" \"" + value + "\"\r\n", connection);
    }

    private static String send(String command, Connection connection) throws ConnectionException {
        byte[] reply = connection.sendAndWaitForResponse(command.getBytes(StandardCharsets.UTF_8), FIRST_BYTE_MS, QUIET_MS, null);
        String text = new String(reply, StandardCharsets.UTF_8);
        int start = text.indexOf('"');
        int end = text.lastIndexOf('"');
        return start >= 0 && end > start ? text.substring(start + 1, end) : text.trim();
    }
}
