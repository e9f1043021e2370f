package com.brilavik.sdk.mobileprinter;

/**
 * Character font; getValue is the parameter of ESC M n and DC2 . n. CURRENT (-1) sends nothing.
 */
public enum CharacterType {
    CHAR_TYPE_FONT_CURRENT(-1),
    CHAR_TYPE_FONT_A(0),
    CHAR_TYPE_FONT_B(1),
    CHAR_TYPE_FONT_C(2);

    private final int value;

    private CharacterType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
