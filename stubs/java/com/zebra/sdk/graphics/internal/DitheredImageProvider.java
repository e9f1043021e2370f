// Stand-in for the Zebra Link-OS SDK (not served by any registry): Floyd-Steinberg dithering to 1-bit rows,
// high bit first, a set bit for a light pixel and set padding bits (the convention of the compressed streams).
package com.zebra.sdk.graphics.internal;

import java.io.IOException;
import java.io.OutputStream;

public class DitheredImageProvider {
    private DitheredImageProvider() {
    }

    public static void getDitheredImage(ZebraImageInternal image, OutputStream out) throws IOException {
        int w = image.getWidth();
        int h = image.getHeight();
        int bpr = (w + 7) / 8;
        int[] cur = gray(image.getRow(0));
        for (int y = 0; y < h; y++) {
            int[] next = y + 1 < h ? gray(image.getRow(y + 1)) : new int[w];
            byte[] packed = new byte[bpr];
            for (int x = 0; x < bpr * 8; x++) {
                boolean light = x >= w || cur[x] >= 128;
                if (light) packed[x >> 3] |= (byte) (0x80 >>> (x & 7));
                if (x >= w) continue;
                int err = cur[x] - (light ? 255 : 0);
                if (x + 1 < w) cur[x + 1] += err * 7 / 16;
                if (x > 0) next[x - 1] += err * 3 / 16;
                next[x] += err * 5 / 16;
                if (x + 1 < w) next[x + 1] += err / 16;
            }
            out.write(packed);
            cur = next;
        }
    }

    private static int[] gray(int[] argb) {
        int[] g = new int[argb.length];
        for (int i = 0; i < argb.length; i++) {
            int c = argb[i];
            g[i] = (((c >> 16) & 0xFF) * 299 + ((c >> 8) & 0xFF) * 587 + (c & 0xFF) * 114) / 1000;
        }
        return g;
    }
}
