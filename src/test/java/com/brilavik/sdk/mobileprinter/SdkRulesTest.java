package com.brilavik.sdk.mobileprinter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brilavik.sdk.mobileprinter.codepage.CustomCharsetProvider;
import com.brilavik.sdk.mobileprinter.utility.Code93Table;
import com.brilavik.sdk.mobileprinter.utility.DitheringTool;
import com.brilavik.sdk.mobileprinter.utility.RLETool;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;

/** Status parsing, code pages, Code 93 and image raster rules of the SDK. */
public class SdkRulesTest {

    @Test
    public void statusBlockFlags() {
        PrinterStatus status = PrinterStatus.parsePrinterStatus("a", new byte[] {0x18, 0x08, 0x0c, 0x01, 0, 0, 0, 0}, 0, 8);
        assertTrue(status.getErrOffline());
        assertTrue(status.getErrHardware());
        assertTrue(status.getErrOutOfPaper());
        assertTrue(status.getErrVoltage());
        assertFalse(status.getErrCoverOpen());
        assertFalse(status.getErrBattery());
        PrinterStatus online = PrinterStatus.parsePrinterStatus(status, true);
        assertFalse(online.getErrOffline());
        assertTrue(online.getErrHardware());
        assertEquals(online, PrinterStatus.parsePrinterStatus("a", new byte[] {0x10, 0x08, 0x0c, 0x01, 0, 0, 0, 0}, 0, 8));
    }

    @Test
    public void replyDataIsNoStatus() {
        // hex-nibble reply and string reply of an information request
        assertNull(PrinterStatus.parsePrinterStatus("a", new byte[] {0x0e, (byte) 0xe1, (byte) 0xf0, 0, 0, 0, 0, 0}, 0, 8));
        byte[] text = "\u0002MP-A40\u0000".getBytes(StandardCharsets.US_ASCII);
        assertNull(PrinterStatus.parsePrinterStatus("a", text, 0, 8));
        assertNull(PrinterStatus.parsePrinterStatus("a", text, 1, 8));
        assertFalse(PrinterStatus.isPrinterStatus(new byte[] {0x10, 0, 0, 0, 0, 0, 0}, 0, 8));
        assertFalse(PrinterStatus.isPrinterStatus(new byte[] {0x10, 0, 0, 0, 0, 0, 0, 0}, 0, 7));
    }

    @Test
    public void statusWrapsAroundTheReceiveRing() {
        PrinterStatus status = PrinterStatus.parsePrinterStatus("a", new byte[] {0, 0, 0, 0, 0, 0, 0x30, 0, 0, 0}, 6, 8);
        assertTrue(status.getErrCoverOpen());
    }

    @Test
    public void codePagesFollowTheIbmTables() throws Exception {
        ByteBuffer utf16 = StandardCharsets.UTF_16LE.encode(CharBuffer.wrap("A\u00c4\u00e9"));
        CharBuffer cp437 = new CustomCharsetProvider().charsetForName("Cp437").newDecoder().decode(utf16);
        assertEquals("A\u008e\u0082", cp437.toString());
        ByteBuffer euro = StandardCharsets.UTF_16LE.encode(CharBuffer.wrap("\u20ac"));
        assertEquals("\u00d5", new CustomCharsetProvider().charsetForName("Cp858").newDecoder().decode(euro).toString());
    }

    @Test
    public void code93FullAscii() {
        assertArrayEquals(new byte[] {1, 10, 39, 46, 10, 44, 30, 45, 35}, Code93Table.getEncodedCmd("1A$a\u0000:".getBytes(StandardCharsets.US_ASCII)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void code93RefusesNonAscii() {
        Code93Table.getEncodedCmd(new byte[] {'A', (byte) 0x80});
    }

    @Test
    public void ditheringPacksRowsBlackAsOne() {
        int black = 0xff000000;
        int gray = 0xff808080;
        assertArrayEquals(new byte[] {(byte) 0xff, (byte) 0xc0},
                new DitheringTool(10, 1, new int[] {black, black, black, black, black, black, black, black, black, black}).dither());
        // 50% gray diffuses to every other dot; a transparent pixel is white
        assertArrayEquals(new byte[] {0x50}, new DitheringTool(4, 1, new int[] {gray, gray, gray, gray}).dither());
        assertArrayEquals(new byte[] {0}, new DitheringTool(1, 1, new int[] {0}).dither());
    }

    @Test
    public void rleIsUsedOnlyWhenShorter() {
        RLETool runs = new RLETool(new byte[] {0, 0, 0, 0, 0, 1, 2, 0, 0, 0, 0, 0, 1, 2}, 7);
        runs.optimizePrintData();
        assertTrue(runs.isCompressed());
        assertArrayEquals(new byte[] {(byte) 0xfc, 0, 1, 1, 2, (byte) 0xfc, 0, 1, 1, 2}, runs.getCompressedData());
        assertArrayEquals(new byte[] {0x12, 'V', 7, 0, 2, 0, 10, 0, 0, 0, (byte) 0xfc},
                java.util.Arrays.copyOf(DitheringTool.generatePrintImageCommand(runs.getCompressedData(), 7, 2, true), 11));

        byte[] plain = {1, 2, 3, 4};
        RLETool literal = new RLETool(plain, 4);
        literal.optimizePrintData();
        assertFalse(literal.isCompressed());
        assertArrayEquals(plain, literal.getCompressedData());
    }
}
