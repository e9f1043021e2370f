package com.brilavik.sdk.mobileprinter;

/**
 * White/black reverse printing (GS B). CURRENT sends nothing.
 */
public enum Reverse {
    CHAR_REVERSE_CURRENT,
    CHAR_REVERSE_ON,
    CHAR_REVERSE_OFF
}
