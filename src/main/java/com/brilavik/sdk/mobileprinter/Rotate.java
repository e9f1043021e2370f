package com.brilavik.sdk.mobileprinter;

/**
 * Rotation of characters and barcodes. getIntValue is the parameter of GS j n (barcode rotation):
 * 0 none, 1 90 degrees to the right, 2 180 degrees, 3 90 degrees to the left. CURRENT (-1) sends
 * nothing.
 */
public enum Rotate {
    ROTATE_CURRENT(-1),
    ROTATE_NONE(0),
    ROTATE_90_TO_RIGHT(1),
    ROTATE_180(2),
    ROTATE_90_TO_LEFT(3);

    private final int value;

    private Rotate(final int value) {
        this.value = value;
    }

    public int getIntValue() {
        return value;
    }
}
