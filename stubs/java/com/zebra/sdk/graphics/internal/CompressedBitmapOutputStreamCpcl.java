// Stand-in for the Zebra Link-OS SDK (not served by any registry): CPCL CG data is binary with 1 = black, so the
// 1-bit rows (1 = white) are inverted and passed through.
package com.zebra.sdk.graphics.internal;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressedBitmapOutputStreamCpcl extends FilterOutputStream {
    public CompressedBitmapOutputStreamCpcl(OutputStream out) {
        super(out);
    }

    @Override
    public void write(int b) throws IOException {
        out.write(~b & 0xFF);
    }

    @Override
    public void close() throws IOException {
        flush();
    }
}
