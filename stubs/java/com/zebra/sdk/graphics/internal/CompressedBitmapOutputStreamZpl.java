// Stand-in for the Zebra Link-OS SDK (not served by any registry): turns 1-bit rows (1 = white, as the dithering
// writes them) into ZPL ^GF ASCII hex (1 = black), with ZPL's repeat-count compression (G..Y = 1..19, g..z = 20..400).
package com.zebra.sdk.graphics.internal;

import java.io.IOException;
import java.io.OutputStream;

public class CompressedBitmapOutputStreamZpl extends OutputStream {
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();
    private final OutputStream out;
    private char last;
    private int count;

    public CompressedBitmapOutputStreamZpl(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(int b) throws IOException {
        int black = ~b & 0xFF;
        put(HEX[black >> 4]);
        put(HEX[black & 0x0F]);
    }

    private void put(char c) throws IOException {
        if (count > 0 && c != last) flushRun();
        last = c;
        count++;
    }

    private void flushRun() throws IOException {
        StringBuilder sb = new StringBuilder();
        int n = count;
        while (n >= 400) {
            sb.append('z');
            n -= 400;
        }
        if (n >= 20) sb.append((char) ('f' + n / 20));
        if (n % 20 > 1 || (n % 20 == 1 && sb.length() > 0)) sb.append((char) ('F' + n % 20));
        sb.append(last);
        out.write(sb.toString().getBytes("US-ASCII"));
        count = 0;
    }

    @Override
    public void flush() throws IOException {
        if (count > 0) flushRun();
        out.flush();
    }

    @Override
    public void close() throws IOException {
        flush();
    }
}
