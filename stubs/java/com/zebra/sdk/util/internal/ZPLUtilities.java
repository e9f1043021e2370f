// Stand-in for the Zebra Link-OS SDK (not served by any registry). The printers keep the default ^ and ~ prefixes,
// so ZPL text goes out as it is written.
package com.zebra.sdk.util.internal;

public class ZPLUtilities {
    private ZPLUtilities() {
    }

    public static String replaceAllWithInternalCharacters(String zpl) {
        return zpl;
    }

    public static String decorateWithFormatPrefix(String zpl) {
        return zpl;
    }
}
