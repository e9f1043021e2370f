// Stand-in for the Zebra Link-OS SDK (not served by any registry): stores an image on the printer as a ZPL
// graphic (~DG, ASCII hex).
package com.zebra.sdk.printer.internal;

import com.zebra.sdk.graphics.internal.CompressedBitmapOutputStreamZpl;
import com.zebra.sdk.graphics.internal.DitheredImageProvider;
import com.zebra.sdk.graphics.internal.ZebraImageInternal;

import java.io.IOException;
import java.io.OutputStream;

public class GraphicsConversionUtilZpl {
    public void sendImageToStream(String fileName, ZebraImageInternal image, int width, int height, OutputStream out) throws IOException {
        int bpr = (image.getWidth() + 7) / 8;
        out.write(("~DG" + fileName + "," + bpr * image.getHeight() + "," + bpr + ",").getBytes("US-ASCII"));
        CompressedBitmapOutputStreamZpl zpl = new CompressedBitmapOutputStreamZpl(out);
        DitheredImageProvider.getDitheredImage(image, zpl);
        zpl.close();
    }
}
