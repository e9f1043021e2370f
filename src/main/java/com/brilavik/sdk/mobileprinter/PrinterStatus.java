package com.brilavik.sdk.mobileprinter;

import java.util.Arrays;

/**
 * Printer status, taken from the 8-byte automatic status block (ASB) the printer sends after
 * GS a n, and from the status reply of the information port.
 *
 * The callers do not show the bit layout of the block. This class assumes an ESC/POS-style
 * layout, where fixed bits tell a status block from reply data:
 * <pre>
 * byte 0  0xx1xx00  bit 3 offline, bit 5 cover open, bit 6 waiting for return (online recovery)
 * byte 1  0xx0xxxx  bit 2 mark paper jam, bit 3 hardware error, bit 5 head temperature error
 * byte 2  0xx0xxxx  bits 2-3 out of paper
 * byte 3  0xx0xxxx  bit 0 voltage error, bit 1 battery error, bit 2 flash memory rewriting
 * byte 4-7 00       reserved
 * </pre>
 * Hex-nibble replies (0E, Ex, Fx, 00) and string replies (02 ... 00) fail the byte 0 pattern.
 */
public class PrinterStatus {

    public static final int ASB_LENGTH = 8;

    private final String clientAddress;
    private final boolean[] flags;

    private static final int OFFLINE = 0;
    private static final int COVER_OPEN = 1;
    private static final int RETURN_WAITING = 2;
    private static final int MARK_PAPER_JAM = 3;
    private static final int HARDWARE = 4;
    private static final int HEAD_TEMPERATURE = 5;
    private static final int OUT_OF_PAPER = 6;
    private static final int VOLTAGE = 7;
    private static final int BATTERY = 8;
    private static final int FLASH_MEMORY_REWRITING = 9;

    private PrinterStatus(String clientAddress, boolean[] flags) {
        this.clientAddress = clientAddress;
        this.flags = flags;
    }

    /**
     * Reads the 8 bytes at off. Indexes wrap at the end of buf, because the receive ring passes
     * its own array. Returns null when len is not 8 or the bytes are no status block.
     */
    public static PrinterStatus parsePrinterStatus(String clientAddress, byte[] buf, int off, int len) {
        if (buf == null || len != ASB_LENGTH || buf.length < ASB_LENGTH) {
            return null;
        }
        byte[] asb = new byte[ASB_LENGTH];
        for (int i = 0; i < ASB_LENGTH; i++) {
            asb[i] = buf[(off + i) % buf.length];
        }
        if (!isPrinterStatus(asb, 0, ASB_LENGTH)) {
            return null;
        }
        boolean[] flags = new boolean[10];
        flags[OFFLINE] = (asb[0] & 0x08) != 0;
        flags[COVER_OPEN] = (asb[0] & 0x20) != 0;
        flags[RETURN_WAITING] = (asb[0] & 0x40) != 0;
        flags[MARK_PAPER_JAM] = (asb[1] & 0x04) != 0;
        flags[HARDWARE] = (asb[1] & 0x08) != 0;
        flags[HEAD_TEMPERATURE] = (asb[1] & 0x20) != 0;
        flags[OUT_OF_PAPER] = (asb[2] & 0x0c) != 0;
        flags[VOLTAGE] = (asb[3] & 0x01) != 0;
        flags[BATTERY] = (asb[3] & 0x02) != 0;
        flags[FLASH_MEMORY_REWRITING] = (asb[3] & 0x04) != 0;
        return new PrinterStatus(clientAddress, flags);
    }

    /**
     * Returns a copy of previous whose offline flag is !online.
     */
    public static PrinterStatus parsePrinterStatus(PrinterStatus previous, boolean online) {
        boolean[] flags = previous.flags.clone();
        flags[OFFLINE] = !online;
        return new PrinterStatus(previous.clientAddress, flags);
    }

    /**
     * Whether len bytes at off, all inside buf, form a status block.
     */
    public static boolean isPrinterStatus(byte[] buf, int off, Integer len) {
        if (buf == null || len == null || len != ASB_LENGTH || off < 0 || off + len > buf.length) {
            return false;
        }
        if ((buf[off] & 0x93) != 0x10) {
            return false;
        }
        for (int i = 1; i < 4; i++) {
            if ((buf[off + i] & 0x90) != 0) {
                return false;
            }
        }
        for (int i = 4; i < ASB_LENGTH; i++) {
            if (buf[off + i] != 0) {
                return false;
            }
        }
        return true;
    }

    public boolean getErrOffline() {
        return flags[OFFLINE];
    }

    public boolean getErrVoltage() {
        return flags[VOLTAGE];
    }

    public boolean getErrHardware() {
        return flags[HARDWARE];
    }

    public boolean getErrHeadTemperature() {
        return flags[HEAD_TEMPERATURE];
    }

    public boolean getErrOutOfPaper() {
        return flags[OUT_OF_PAPER];
    }

    public boolean getErrMarkPaperJam() {
        return flags[MARK_PAPER_JAM];
    }

    public boolean getErrCoverOpen() {
        return flags[COVER_OPEN];
    }

    public boolean getErrBattery() {
        return flags[BATTERY];
    }

    public boolean getStateReturnWaiting() {
        return flags[RETURN_WAITING];
    }

    public boolean getStateFlashMemoryRewriting() {
        return flags[FLASH_MEMORY_REWRITING];
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PrinterStatus)) {
            return false;
        }
        PrinterStatus other = (PrinterStatus) o;
        return Arrays.equals(flags, other.flags)
                && (clientAddress == null ? other.clientAddress == null : clientAddress.equals(other.clientAddress));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(flags);
    }

    /**
     * The status before the printer has answered: offline, no error.
     */
    public static class PrinterStatusBuilder {
        private final String clientAddress;

        public PrinterStatusBuilder(String clientAddress) {
            this.clientAddress = clientAddress;
        }

        public PrinterStatus build() {
            boolean[] flags = new boolean[10];
            flags[OFFLINE] = true;
            return new PrinterStatus(clientAddress, flags);
        }
    }
}
