/*
 * Character scale choices; getValue returns the factor 1 through 8 named by the constant, or -1
 * for CHAR_SCALE_CURRENT, which is not a factor.
 */
package com.brilavik.sdk.mobileprinter;

public enum CharacterScale {

    CHAR_SCALE_CURRENT { public int getValue() { return -1; }},

    CHAR_SCALE_X1 { public int getValue() { return 1; }},
    CHAR_SCALE_X2 { public int getValue() { return 2; }},
    CHAR_SCALE_X3 { public int getValue() { return 3; }},
    CHAR_SCALE_X4 { public int getValue() { return 4; }},
    CHAR_SCALE_X5 { public int getValue() { return 5; }},
    CHAR_SCALE_X6 { public int getValue() { return 6; }},
    CHAR_SCALE_X7 { public int getValue() { return 7; }},
    CHAR_SCALE_X8 { public int getValue() { return 8; }};

    public abstract int getValue();
}
