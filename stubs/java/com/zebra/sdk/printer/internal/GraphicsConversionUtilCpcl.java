// Stand-in for the Zebra Link-OS SDK (not served by any registry): stores an image on the printer as a CPCL
// format holding one CG graphic (! DF <file>).
package com.zebra.sdk.printer.internal;

import com.zebra.sdk.graphics.internal.CompressedBitmapOutputStreamCpcl;
import com.zebra.sdk.graphics.internal.DitheredImageProvider;
import com.zebra.sdk.graphics.internal.ZebraImageInternal;

import java.io.IOException;
import java.io.OutputStream;

public class GraphicsConversionUtilCpcl {
    public void sendImageToStream(String fileName, ZebraImageInternal image, int width, int height, OutputStream out) throws IOException {
        int bpr = (image.getWidth() + 7) / 8;
        int h = image.getHeight();
        out.write(("! DF " + fileName + "\r\n! 0 200 200 " + h + " 1\r\nCG " + bpr + " " + h + " 0 0 ").getBytes("US-ASCII"));
        DitheredImageProvider.getDitheredImage(image, new CompressedBitmapOutputStreamCpcl(out));
        out.write("\r\nFORM\r\nPRINT\r\n".getBytes("US-ASCII"));
    }
}
