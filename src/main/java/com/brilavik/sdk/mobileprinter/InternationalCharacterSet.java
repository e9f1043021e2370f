/*
 * National character set choices, each with an integer from getIntValue. The first 13 constants
 * run 0x00 to 0x0C, matching their ordinals, while INT_CHAR_SET_ARABIA has ordinal 13 but value
 * 0x11 (17).
 */
package com.brilavik.sdk.mobileprinter;

public enum InternationalCharacterSet {

    INT_CHAR_SET_USA { public int getIntValue() { return 0x00; }},
    INT_CHAR_SET_FRANCE { public int getIntValue() { return 0x01; }},
    INT_CHAR_SET_GERMANY { public int getIntValue() { return 0x02; }},
    INT_CHAR_SET_UNITED_KINGDOM { public int getIntValue() { return 0x03; }},
    INT_CHAR_SET_DENMARK_1 { public int getIntValue() { return 0x04; }},
    INT_CHAR_SET_SWEDEN { public int getIntValue() { return 0x05; }},
    INT_CHAR_SET_ITALY { public int getIntValue() { return 0x06; }},
    INT_CHAR_SET_SPAIN_1 { public int getIntValue() { return 0x07; }},
    INT_CHAR_SET_JAPAN { public int getIntValue() { return 0x08; }},
    INT_CHAR_SET_NORWAY { public int getIntValue() { return 0x09; }},
    INT_CHAR_SET_DENMARK_2 { public int getIntValue() { return 0x0A; }},
    INT_CHAR_SET_SPAIN_2 { public int getIntValue() { return 0x0B; }},
    INT_CHAR_SET_LATIN_AMERICA { public int getIntValue() { return 0x0C; }},
    /**
     * The values 0x0D through 0x10 have no constant.
     */
    INT_CHAR_SET_ARABIA { public int getIntValue() { return 0x11; }};

    public abstract int getIntValue();
}
