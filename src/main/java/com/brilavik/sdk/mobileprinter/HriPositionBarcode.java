package com.brilavik.sdk.mobileprinter;

/**
 * Position and font of the human readable interpretation of a barcode. getPosition is the
 * parameter of GS H n (0 none, 1 above, 2 below, 3 both) and getSize that of GS f n (0 font A,
 * 1 font B).
 */
public enum HriPositionBarcode {
    HRI_POSITION_NONE(0, 0),
    HRI_POSITION_ABOVE(1, 0),
    HRI_POSITION_BELOW(2, 0),
    HRI_POSITION_ABOVE_AND_BELOW(3, 0),
    HRI_POSITION_ABOVE_SMALL(1, 1),
    HRI_POSITION_BELOW_SMALL(2, 1),
    HRI_POSITION_ABOVE_AND_BELOW_SMALL(3, 1);

    private final int position;
    private final int size;

    private HriPositionBarcode(final int position, final int size) {
        this.position = position;
        this.size = size;
    }

    public int getPosition() {
        return position;
    }

    public int getSize() {
        return size;
    }
}
