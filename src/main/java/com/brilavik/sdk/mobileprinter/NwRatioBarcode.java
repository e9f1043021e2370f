/*
 * Ratio choices whose getValue is an index, not the ratio: 1TO2_5 returns 1.
 */
package com.brilavik.sdk.mobileprinter;

public enum NwRatioBarcode {

    NWRATIO_BARCODE_1TO2 { public int getValue() { return 0; }},
    NWRATIO_BARCODE_1TO2_5 { public int getValue() { return 1; }},
    NWRATIO_BARCODE_1TO3 { public int getValue() { return 2; }};

    public abstract int getValue();
}
