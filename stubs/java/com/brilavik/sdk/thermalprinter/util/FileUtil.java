/*
 * Stand-in for the thermalprinter SDK's image helpers: a black-and-white copy of a bitmap by a
 * luminance threshold of 128, and its raster for GS v 0 (1 bit a pixel, ceil(w/8) bytes a row,
 * most significant bit first, 1 = black).
 */
package com.brilavik.sdk.thermalprinter.util;

import android.graphics.Bitmap;

public class FileUtil {
    public static Bitmap getMonoChromeImage(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = DitheringTool.gray(pixels[i]) < 128 ? 0xff000000 : 0xffffffff;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static byte[] getRasterBitImage(Bitmap image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int bytesPerRow = (width + 7) / 8;
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] raster = new byte[bytesPerRow * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (DitheringTool.gray(pixels[y * width + x]) < 128) {
                    raster[y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return raster;
    }
}
