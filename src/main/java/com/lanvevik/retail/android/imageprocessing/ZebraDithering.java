/*
 * Converts a ZebraImageInternal into a one-bit-per-pixel raster by grayscale conversion and error
 * diffusion, writing each row as packed bytes to the stream. Only two rows are held at once: the
 * current row, and the next row, which takes part of each pixel's error and becomes the current
 * row once the current one is written.
 */
package com.lanvevik.retail.android.imageprocessing;

import android.util.Log;

import com.zebra.sdk.graphics.internal.ZebraImageInternal;

import java.io.IOException;
import java.io.OutputStream;

public class ZebraDithering {

    private static final int C = 0x80;

    public static void getDitheredImage(ZebraImageInternal z_image, OutputStream out) throws IOException {
        int W = z_image.getWidth();
        int H = z_image.getHeight();
        Log.e("디더링", "width: "+W+", height: "+H);
        getDitheredImage(W, H, z_image, out);
    }

    private static void getDitheredImage(int W, int H, ZebraImageInternal z_image, OutputStream out) throws IOException {
        int x, y;
        int c;
        int cb = 0;
        int ib = 0;
        // Each output row is W/8 bytes rounded up. For W=10, nbytes becomes 2 and correct_factor
        // becomes 6, the number of unused bits in the last byte.
        int nbytes = W / 8;
        int padx = W % 8;
        int correct_factor = 8 - padx;
        byte[] bos;


        if( padx != 0 ) ++nbytes;
        if( correct_factor == 8 ) correct_factor = 0;

        bos = new byte[nbytes];

        int[] row1 = z_image.getRow(0);
        int[] row2 = z_image.getRow(1);
        for (x = 0; x < W; x++) {
            c = row1[x];
            row1[x] = convert_byte_to_grayscale(c);
        }

        for (y = 0; y < H; y++) {
            for (x = 0; x < nbytes; x++) bos[x] = 0;

            for (x = 0; x < W; x++) {
                if( x % 8 == 0 ) cb = (byte)0x80;

                c = row1[x];
                ib = x >> 3;
                bos[ib] |= (byte)( (c < C) ? 0 : (byte)cb );

                // Quantization error is spread to the right and lower-right pixels
                c -= c < C ? 0 : 0xff;
                // Example: a pixel of 200 sets its bit and leaves an error of 200-255=-55. The
                // right neighbour gets -55*7/16=-24, since Java truncates toward zero, and the
                // lower-right neighbour gets -55/16=-3.
                int adj = c;
                if (x < W - 1) {
                    row1[x + 1] += (adj ) * 7 / 16;
                }
                if(y < H - 1) {
                    if (x == 0) { row2[x] = convert_byte_to_grayscale(row2[x]); }
                    if(x < W - 1) {
                        row2[x + 1] = convert_byte_to_grayscale(row2[x + 1]);
                        row2[x + 1] += (adj ) * 1 / 16;
                    }
                }
                // The 0xff mask is needed because (byte)0x80 stored in an int is -128; 128>>>1
                // gives 64, the next bit.
                cb = (byte)((cb & 0xff) >>> 1);
            }

            // Sets the unused padding bits of the last byte
            int mask = ( 0xff >>> 8 - correct_factor);
            bos[ib] |= (byte)mask;

            byte[] ba = bos;
            out.write(ba, 0, nbytes);
            row1 = row2;
            row2 = z_image.getRow(y+2);
        }
    }


    private static int convert_byte_to_grayscale(int c) {
        int r = ((c & 0x00ff0000) >>> 16);
        int g = ((c & 0x0000ff00) >>> 8);
        int b = (c & 0x000000ff);

        // The weights sum to 100, so white (255,255,255) gives 25500/100=255.
        int rgb = (r*30 + g*59 + b*11) / 100;

        if( rgb > 0xff ) rgb = 0xff;
        else if( rgb < 0 ) rgb = 0;

        return rgb;
    }
}
