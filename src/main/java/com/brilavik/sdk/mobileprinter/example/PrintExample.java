package com.brilavik.sdk.mobileprinter.example;

import android.content.Context;

import com.brilavik.sdk.mobileprinter.HriPositionBarcode;
import com.brilavik.sdk.mobileprinter.ModuleWidthBarcode;
import com.brilavik.sdk.mobileprinter.NwRatioBarcode;
import com.brilavik.sdk.mobileprinter.PrinterException;
import com.brilavik.sdk.mobileprinter.PrinterInterface;
import com.brilavik.sdk.mobileprinter.PrinterManager;
import com.brilavik.sdk.mobileprinter.PrinterModel;
import com.brilavik.sdk.mobileprinter.TypeBarcode;

/**
 * Example of the SDK: open an MP-A40 over TCP, print a line of text, a Code 128 barcode and an
 * image file, cut, close. Ports come from PrinterManager.config in getExternalFilesDir(null)
 * (DATAPORT, INFORMATIONPORT), else 9100 and 26100.
 */
public class PrintExample {
    public static void print(Context context, String address, String imageFile) throws PrinterException {
        PrinterManager printer = new PrinterManager(context);
        printer.open(PrinterInterface.PRN_IF_TCP, PrinterModel.PRN_MODEL_MP_A40, address, 60, false);
        try {
            printer.printText("Hello, printer\n");
            printer.printBarcode(TypeBarcode.TYPE_BARCODE_CODE128, "{BNo.123", ModuleWidthBarcode.MODULE_WIDTH_BARCODE_2,
                    0, HriPositionBarcode.HRI_POSITION_BELOW, NwRatioBarcode.NWRATIO_BARCODE_1TO2);
            printer.sendDataFile(imageFile);
            printer.feedCutPosition();
        } finally {
            printer.close();
        }
    }
}
