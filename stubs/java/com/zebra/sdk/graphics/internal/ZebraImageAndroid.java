// Stand-in for the Zebra Link-OS SDK (not served by any registry): wraps an Android bitmap.
package com.zebra.sdk.graphics.internal;

import android.graphics.Bitmap;

import java.util.Arrays;

public class ZebraImageAndroid implements ZebraImageInternal {
    private final Bitmap bitmap;

    public ZebraImageAndroid(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int getWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public int[] getRow(int y) {
        int[] row = new int[getWidth()];
        if (y < getHeight()) {
            bitmap.getPixels(row, 0, row.length, 0, y, row.length, 1);
        } else {
            Arrays.fill(row, 0xFFFFFFFF);
        }
        return row;
    }
}
