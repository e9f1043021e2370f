/*
 * Error-correction levels for 2D codes, each mapped to a byte by getValue; the four QR levels
 * carry distinct nonzero bytes, and PDF417 levels 0 to 8 carry their own level number.
 */
package com.brilavik.sdk.mobileprinter;

public enum ErrorCorrect2Dcode {

    ERR_CORRECTION_2DCODE_QR_CODE_L { public byte getValue() { return 0x4C; }},
    ERR_CORRECTION_2DCODE_QR_CODE_M { public byte getValue() { return 0x4D; }},
    ERR_CORRECTION_2DCODE_QR_CODE_Q { public byte getValue() { return 0x51; }},
    ERR_CORRECTION_2DCODE_QR_CODE_H { public byte getValue() { return 0x48; }},

    ERR_CORRECTION_2DCODE_PDF417_0 { public byte getValue() { return 0x00; }},
    ERR_CORRECTION_2DCODE_PDF417_1 { public byte getValue() { return 0x01; }},
    ERR_CORRECTION_2DCODE_PDF417_2 { public byte getValue() { return 0x02; }},
    ERR_CORRECTION_2DCODE_PDF417_3 { public byte getValue() { return 0x03; }},
    ERR_CORRECTION_2DCODE_PDF417_4 { public byte getValue() { return 0x04; }},
    ERR_CORRECTION_2DCODE_PDF417_5 { public byte getValue() { return 0x05; }},
    ERR_CORRECTION_2DCODE_PDF417_6 { public byte getValue() { return 0x06; }},
    ERR_CORRECTION_2DCODE_PDF417_7 { public byte getValue() { return 0x07; }},
    ERR_CORRECTION_2DCODE_PDF417_8 { public byte getValue() { return 0x08; }},

    /**
     * NONE returns 0x00, the same byte as PDF417_0, so the byte alone cannot tell them apart;
     * compare the constants instead.
     */
    ERR_CORRECTION_2DCODE_NONE { public byte getValue() { return (byte)0x00; }};

    public abstract byte getValue();
}
