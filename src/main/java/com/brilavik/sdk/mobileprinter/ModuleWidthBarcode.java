/*
 * Barcode module width choices; getValue returns the number in the name, 2 through 6, with none
 * below 2.
 */
package com.brilavik.sdk.mobileprinter;

public enum ModuleWidthBarcode {

    MODULE_WIDTH_BARCODE_2 { public int getValue() { return 2; }},
    MODULE_WIDTH_BARCODE_3 { public int getValue() { return 3; }},
    MODULE_WIDTH_BARCODE_4 { public int getValue() { return 4; }},
    MODULE_WIDTH_BARCODE_5 { public int getValue() { return 5; }},
    MODULE_WIDTH_BARCODE_6 { public int getValue() { return 6; }};

    public abstract int getValue();
}
