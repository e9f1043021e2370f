package com.brilavik.sdk.mobileprinter.utility;

import java.io.ByteArrayOutputStream;

/**
 * Run-length coding of a 1-bit raster (see DitheringTool), row by row, in PackBits form: a header
 * n of 0..127 is followed by n + 1 literal bytes, a header of -1..-127 by one byte repeated 1 - n
 * times. The callers do not show the printer's RLE form; PackBits is assumed. The coded form is
 * used only when it is shorter than the raster.
 */
public class RLETool {
    private final byte[] data;
    private final int bitWidth;
    private byte[] result;
    private boolean compressed = false;

    public RLETool(byte[] data, int bitWidth) {
        this.data = data;
        this.bitWidth = bitWidth;
        this.result = data;
    }

    public void optimizePrintData() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int row = 0; row + bitWidth <= data.length; row += bitWidth) {
            packRow(row, row + bitWidth, out);
        }
        compressed = out.size() < data.length;
        result = compressed ? out.toByteArray() : data;
    }

    private void packRow(int start, int end, ByteArrayOutputStream out) {
        int i = start;
        while (i < end) {
            int run = 1;
            while (i + run < end && run < 128 && data[i + run] == data[i]) {
                run++;
            }
            if (run > 1) {
                out.write(1 - run);
                out.write(data[i]);
                i += run;
                continue;
            }
            // Literal bytes up to the next pair of equal bytes.
            int literal = 1;
            while (i + literal < end && literal < 128
                    && !(i + literal + 1 < end && data[i + literal] == data[i + literal + 1])) {
                literal++;
            }
            out.write(literal - 1);
            out.write(data, i, literal);
            i += literal;
        }
    }

    public byte[] getCompressedData() {
        return result;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
