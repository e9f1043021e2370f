// Stand-in for the Zebra Link-OS SDK (not served by any registry): base of the app's ZPL and CPCL image senders.
package com.zebra.sdk.printer.internal;

import com.zebra.sdk.comm.ConnectionException;
import com.zebra.sdk.device.ZebraIllegalArgumentException;
import com.zebra.sdk.graphics.ZebraImageI;
import com.zebra.sdk.graphics.internal.ZebraImageInternal;

public abstract class GraphicsUtilA {
    public abstract void printImage(ZebraImageI image, int x, int y, int width, int height, boolean insideFormat) throws ConnectionException;

    public abstract void storeImage(String fileName, ZebraImageI image, int width, int height) throws ConnectionException, ZebraIllegalArgumentException;

    /** Nearest-neighbour scaling to width x height; sizes of 0 or less keep the image's own size. */
    protected ZebraImageInternal scaleImage(int width, int height, final ZebraImageInternal image) {
        final int w = width > 0 ? width : image.getWidth();
        final int h = height > 0 ? height : image.getHeight();
        if (w == image.getWidth() && h == image.getHeight()) return image;
        return new ZebraImageInternal() {
            public int getWidth() {
                return w;
            }

            public int getHeight() {
                return h;
            }

            public int[] getRow(int y) {
                int[] src = image.getRow(y * image.getHeight() / h);
                int[] row = new int[w];
                for (int x = 0; x < w; x++) row[x] = src[x * image.getWidth() / w];
                return row;
            }
        };
    }
}
