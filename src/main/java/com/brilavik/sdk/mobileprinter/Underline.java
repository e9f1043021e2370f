/*
 * Underline settings, each holding an int: -1 for CHAR_UNDERLINE_CURRENT, 0 for none, then 1 or 2
 * dots.
 */
package com.brilavik.sdk.mobileprinter;

public enum Underline {
    CHAR_UNDERLINE_CURRENT(-1),
    CHAR_UNDERLINE_NONE(0),
    CHAR_UNDERLINE_1DOT(1),
    CHAR_UNDERLINE_2DOT(2);

    private final int value;

    private Underline(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
