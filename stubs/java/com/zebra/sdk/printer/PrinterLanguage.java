// Stand-in for the Zebra Link-OS SDK (not served by any registry).
package com.zebra.sdk.printer;

public enum PrinterLanguage {
    ZPL,
    CPCL
}
