// Stand-in for the Zebra Link-OS SDK (not served by any registry): picks the control language from SGD
// "device.languages" (zpl -> ZPL; line_print or cpcl -> CPCL).
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.ConnectionException;

import java.nio.charset.StandardCharsets;

public class ZebraPrinterFactory {
    private ZebraPrinterFactory() {
    }

    public static ZebraPrinter getInstance(final Connection connection) throws ConnectionException, ZebraPrinterLanguageUnknownException {
        String languages = SGD.GET("device.languages", connection).toLowerCase();
        final PrinterLanguage language;
        if (languages.contains("zpl")) {
            language = PrinterLanguage.ZPL;
        } else if (languages.contains("line_print") || languages.contains("cpcl")) {
            language = PrinterLanguage.CPCL;
        } else {
            throw new ZebraPrinterLanguageUnknownException("Unknown printer language: " + languages);
        }
        return new ZebraPrinter() {
            @Override
            public PrinterLanguage getPrinterControlLanguage() {
                return language;
            }

            @Override
            public void sendCommand(String command) throws ConnectionException {
                connection.write(command.getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public PrinterStatus getCurrentStatus() throws ConnectionException {
                return new PrinterStatus(connection);
            }
        };
    }
}
