package com.brilavik.sdk.mobileprinter.utility;

/**
 * Turns ARGB pixels into a 1-bit raster by error diffusion (Floyd-Steinberg) and builds the image
 * print command.
 *
 * The raster has getBitWidth() = ceil(width / 8) bytes per row, most significant bit first,
 * 1 = black, rows padded with white; this is the raster form of GS v 0 and GS 8 L (registerLogo).
 * Transparent pixels count as white.
 *
 * The callers do not show the command for RLE data. Plain data goes as GS v 0 0 xL xH yL yH d...
 * (x in bytes, y in dots); compressed data (RLETool) is assumed to go as
 * DC2 'V' xL xH yL yH k1 k2 k3 k4 d..., with k the little-endian byte count of d.
 */
public class DitheringTool {
    private final int width;
    private final int height;
    private final int[] argb;

    public DitheringTool(int width, int height, int[] argb) {
        this.width = width;
        this.height = height;
        this.argb = argb;
    }

    public int getBitWidth() {
        return (width + 7) / 8;
    }

    public int getPixelHeight() {
        return height;
    }

    public byte[] dither() {
        int bitWidth = getBitWidth();
        byte[] raster = new byte[bitWidth * height];
        // Errors carried to the current and the next row, one slot of margin on each side.
        int[] current = new int[width + 2];
        int[] next = new int[width + 2];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int gray = gray(argb[y * width + x]) + current[x + 1] / 16;
                int error;
                if (gray < 128) {
                    raster[y * bitWidth + x / 8] |= (byte) (0x80 >> (x % 8));
                    error = gray;
                } else {
                    error = gray - 255;
                }
                current[x + 2] += error * 7;
                next[x] += error * 3;
                next[x + 1] += error * 5;
                next[x + 2] += error;
            }
            int[] swap = current;
            current = next;
            next = swap;
            java.util.Arrays.fill(next, 0);
        }
        return raster;
    }

    /**
     * Luminance 0 (black) to 255 (white), blended over white by alpha.
     */
    public static int gray(int pixel) {
        int a = (pixel >>> 24) & 0xff;
        int r = (pixel >> 16) & 0xff;
        int g = (pixel >> 8) & 0xff;
        int b = pixel & 0xff;
        int luminance = (r * 299 + g * 587 + b * 114) / 1000;
        return 255 - (255 - luminance) * a / 255;
    }

    public static byte[] generatePrintImageCommand(byte[] data, int bitWidth, int height, boolean compressed) {
        int header = compressed ? 10 : 8;
        byte[] command = new byte[header + data.length];
        int index = 0;
        if (compressed) {
            command[index++] = 0x12;
            command[index++] = 'V';
        } else {
            command[index++] = 0x1d;
            command[index++] = 'v';
            command[index++] = '0';
            command[index++] = 0;
        }
        command[index++] = (byte) (bitWidth & 0xff);
        command[index++] = (byte) ((bitWidth >> 8) & 0xff);
        command[index++] = (byte) (height & 0xff);
        command[index++] = (byte) ((height >> 8) & 0xff);
        if (compressed) {
            for (int i = 0; i < 4; i++) {
                command[index++] = (byte) ((data.length >> (8 * i)) & 0xff);
            }
        }
        System.arraycopy(data, 0, command, index, data.length);
        return command;
    }
}
