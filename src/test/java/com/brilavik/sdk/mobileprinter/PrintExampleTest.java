/*
 * Exercises the printer SDK under Robolectric against a local printer served by SiiPrinterStandIn
 * on loopback. Before each test a fresh SiiPrinterStandIn is made, and its data and information
 * ports are written to PrinterManager.config in the app's external files directory, with loopback
 * as discovery address. After each test it is closed. The tests print, open connections, change
 * the reported status or run discovery, then check the bytes it received or what the SDK reports.
 */
package com.brilavik.sdk.mobileprinter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.RuntimeEnvironment;

import com.brilavik.sdk.mobileprinter.example.PrintExample;
import com.lanvevik.retail.android.TestSupportKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.FileWriter;
import java.util.List;

import javax.imageio.ImageIO;

import kotlin.Unit;

import stubs.printer.SiiPrinterStandIn;

/** E2: the SDK over TCP against the printer stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@Config(application = android.app.Application.class, shadows = PrintExampleTest.DecodeFileByStream.class)
// its bitmap shadow is the legacy one (the other tests run in native graphics mode)
public class PrintExampleTest {
    private SiiPrinterStandIn printer;
    private Context context;

    @Before
    public void setUp() throws Exception {
        printer = new SiiPrinterStandIn(0, 0);
        context = RuntimeEnvironment.getApplication();
        // Written before the test body makes any PrinterManager or PrinterDiscovery;
        // try-with-resources closes the writer so the lines are on disk by then.
        try (FileWriter w = new FileWriter(new File(context.getExternalFilesDir(null), "PrinterManager.config"))) {
            w.write("DATAPORT=" + printer.getDataPort() + "\nINFORMATIONPORT=" + printer.getInfoPort()
                    + "\nDISCOVERYADDRESS=127.0.0.1\n");
        }
    }

    @After
    public void tearDown() throws Exception {
        printer.close();
    }

    /**
     * Prints text, a barcode and an image through PrintExample.print and compares every received
     * byte, in order, with a stream assembled here; any missing, extra or reordered byte fails.
     */
    @Test
    public void printsTextBarcodeAndImage() throws Exception {
        // 16 x 2 image, left half black
        BufferedImage image = new BufferedImage(16, 2, BufferedImage.TYPE_INT_RGB);
        // Columns 0 to 7 are black and 8 to 15 white in both rows; e.g. pixel (3,1) is black and
        // (12,0) white.
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 16; x++) {
                image.setRGB(x, y, x < 8 ? 0x000000 : 0xffffff);
            }
        }
        File png = new File(context.getCacheDir(), "logo.png");
        ImageIO.write(image, "png", png);

        // The assertion below reads received() without waiting, so all bytes must have arrived
        // when print returns.
        PrintExample.print(context, "127.0.0.1", png.getAbsolutePath());

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(new byte[] {0x1d, 'a', (byte) 0xff});
        // code page 1252, USA, Japanese mode off, Kanji off, then the text
        expected.write(new byte[] {0x1b, 't', 0x10, 0x1b, 'R', 0, 0x1c, 'C', 0, 0x1c, '.'});
        expected.write("Hello, printer\n".getBytes("US-ASCII"));
        expected.write(new byte[] {0x1d, 'H', 2, 0x1d, 'f', 0, 0x1d, 'h', (byte) 162, 0x1d, 'w', 2, 0x12, ':', 0,
                0x1d, 'k', 0x49, 8, 0x68, 0x2e, 0x4f, 0x0e, 0x11, 0x12, 0x13, 0x6a});
        expected.write(new byte[] {0x1d, 'v', '0', 0, 2, 0, 2, 0, (byte) 0xff, 0, (byte) 0xff, 0});
        expected.write(new byte[] {0x1d, 'V', 'A', 0});
        expected.write(new byte[] {0x12, 'q', (byte) 0x8a});
        // Hex strings instead of arrays make a failure show both streams as readable
        // space-separated bytes.
        assertEquals(hex(expected.toByteArray()), hex(printer.received()));
    }

    /**
     * A GIF under a .png name must fail with ERR_FILE_INVALID, so the check goes by decoded
     * content, not the extension; DecodeFileByStream gets outMimeType set.
     */
    @Test
    public void imageFileOfAnotherTypeIsRefused() throws Exception {
        // a GIF saved under a .png name
        File gif = new File(context.getCacheDir(), "logo.png");
        ImageIO.write(new BufferedImage(16, 2, BufferedImage.TYPE_INT_RGB), "gif", gif);
        PrinterManager manager = new PrinterManager(context);
        manager.open(PrinterInterface.PRN_IF_TCP, PrinterModel.PRN_MODEL_MP_A40, "127.0.0.1", 60, false);
        try {
            // fail() runs only if sendDataFile returns; a PrinterException with another code fails
            // the assertion, and any other exception fails the test.
            manager.sendDataFile(gif.getAbsolutePath());
            fail();
        } catch (PrinterException e) {
            assertEquals(ErrorCode.ERR_FILE_INVALID, e.getErrorCode());
        } finally {
            manager.close();
        }
    }

    /**
     * After the reported status block changes, the manager must show cover open and then refuse
     * printText with ERR_PRINTER_STATUS_ERROR.
     */
    @Test
    public void coverOpenStatusStopsPrinting() throws Exception {
        PrinterManager manager = new PrinterManager(context);
        manager.open(PrinterInterface.PRN_IF_TCP, PrinterModel.PRN_MODEL_MP_A40, "127.0.0.1", 60, false);
        try {
            assertFalse(manager.getStatus().getErrOffline());
            printer.setStatus(new byte[] {0x30, 0, 0, 0, 0, 0, 0, 0});
            // The changed status is not seen at once, so it is polled every 100 ms for up to 20000
            // ms; on timeout the assertion below fails.
            long end = System.currentTimeMillis() + 20000;
            while (!manager.getStatus().getErrCoverOpen() && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
            assertTrue(manager.getStatus().getErrCoverOpen());
            try {
                manager.printText("x");
                fail();
            } catch (PrinterException e) {
                assertEquals(ErrorCode.ERR_PRINTER_STATUS_ERROR, e.getErrorCode());
            }
        } finally {
            manager.close();
        }
    }

    /**
     * A bonded printer device is served over Bluetooth; a disconnect broadcast for a different
     * device must leave the printer online.
     */
    @Test
    public void anotherBluetoothDeviceLeavingKeepsThePrinterOnline() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter.getRemoteDevice("00:11:22:33:44:99")).setBondState(BluetoothDevice.BOND_BONDED);
        // serveBluetooth takes a Kotlin function of the input and output streams, hence the
        // Unit.INSTANCE return; an IOException when the link closes is ignored.
        TestSupportKt.serveBluetooth((input, output) -> {
            try {
                printer.serve(input, output);
            } catch (IOException e) {
                // the link closed
            }
            return Unit.INSTANCE;
        });
        PrinterManager manager = new PrinterManager(context);
        manager.open(PrinterInterface.PRN_IF_BT, PrinterModel.PRN_MODEL_MP_A40, "00:11:22:33:44:99", 60, false);
        try {
            // a headset paired beside the printer disconnects
            Intent headsetGone = new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getRemoteDevice("00:11:22:33:44:55"));
            // The broadcast waits until a receiver for it is registered, polling up to 10 s; sent
            // earlier it would reach no one and the check would pass untested.
            long end = System.currentTimeMillis() + 10000;
            while (shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(headsetGone).isEmpty()
                    && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            context.sendBroadcast(headsetGone);
            // Idling the main looper delivers the broadcast; the 1.5 s sleep leaves time for any
            // status change it causes to show.
            ShadowLooper.idleMainLooper();
            Thread.sleep(1500);
            assertFalse(manager.getStatus().getErrOffline());
        } finally {
            manager.close();
        }
    }

    @Test
    public void discoveryFindsStandIn() throws Exception {
        PrinterDiscovery discovery = new PrinterDiscovery(context);
        // A one-element array because the lambda can only capture effectively final locals; -1
        // means the listener has not been called yet.
        final int[] finished = {-1};
        discovery.startDiscoveryPrinter(code -> finished[0] = code, PrinterInterface.PRN_IF_TCP, 1, 3);
        long end = System.currentTimeMillis() + 10000;
        while (finished[0] < 0 && System.currentTimeMillis() < end) {
            Thread.sleep(200);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(PrinterListener.EVENT_FINISHED_DISCOVERY, finished[0]);
        List<DiscoveredPrinter> found = discovery.getFoundPrinter();
        assertEquals(1, found.size());
        assertEquals("127.0.0.1", found.get(0).getIpAddress());
        assertEquals("00:80:92:1A:2B:3C", found.get(0).getMacAddress());
        assertEquals("MP-A40", found.get(0).getPrinterModel());
    }

    /**
     * Two upper-case hex digits and a space per byte, e.g. {0x1d, (byte) 0xff} gives "1D FF ";
     * %02X prints a negative byte's low 8 bits, so 0xff shows FF.
     */
    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b));
        }
        return sb.toString();
    }

    /** Robolectric's legacy decodeFile leaves outMimeType unset; its decodeStream sets it. */
    @Implements(BitmapFactory.class)
    public static class DecodeFileByStream extends ShadowBitmapFactory {
        /**
         * Opens the file as a stream and decodes it with decodeStream under the same options, so
         * the caller sees outMimeType; a file that can't be read gives null, not an exception.
         */
        @Implementation
        protected static Bitmap decodeFile(String pathName, BitmapFactory.Options options) {
            try (InputStream in = new FileInputStream(pathName)) {
                return BitmapFactory.decodeStream(in, null, options);
            } catch (IOException e) {
                return null;
            }
        }
    }
}
