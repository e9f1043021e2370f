package com.brilavik.sdk.mobileprinter.utility;

/**
 * Encodes ASCII data into Code 93 symbol values, the counterpart of Code128Table. Digits are 0-9,
 * A-Z 10-35, then - . space $ / + % (36-42) and the shift symbols ($) (%) (/) (+) (43-46). Other
 * ASCII characters take a shift symbol and a letter (full ASCII Code 93).
 */
public class Code93Table {
    private static final String DIRECT = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%";
    private static final int SHIFT_DOLLAR = 43;
    private static final int SHIFT_PERCENT = 44;
    private static final int SHIFT_SLASH = 45;
    private static final int SHIFT_PLUS = 46;

    /**
     * Bytes above 0x7F, or empty data, throw IllegalArgumentException.
     */
    public static byte[] getEncodedCmd(byte[] command) throws IllegalArgumentException {
        if (command == null || command.length < 1) {
            throw new IllegalArgumentException("Invalid command length");
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (byte b : command) {
            int c = b & 0xff;
            int direct = c < 0x80 ? DIRECT.indexOf(c) : -1;
            if (direct >= 0) {
                out.write(direct);
            } else if (c == 0x00) {
                shifted(out, SHIFT_PERCENT, 'U');
            } else if (c <= 0x1a) {
                shifted(out, SHIFT_DOLLAR, 'A' + c - 0x01);
            } else if (c <= 0x1f) {
                shifted(out, SHIFT_PERCENT, 'A' + c - 0x1b);
            } else if (c <= 0x2c || c == ':') {
                // ! " # & ' ( ) * , and : (the others of 0x21-0x2C are direct)
                shifted(out, SHIFT_SLASH, c == ':' ? 'Z' : 'A' + c - 0x21);
            } else if (c <= 0x3f) {
                // ; < = > ?
                shifted(out, SHIFT_PERCENT, 'F' + c - 0x3b);
            } else if (c == '@') {
                shifted(out, SHIFT_PERCENT, 'V');
            } else if (c <= 0x5f) {
                // [ \ ] ^ _
                shifted(out, SHIFT_PERCENT, 'K' + c - 0x5b);
            } else if (c == '`') {
                shifted(out, SHIFT_PERCENT, 'W');
            } else if (c <= 0x7a) {
                shifted(out, SHIFT_PLUS, 'A' + c - 0x61);
            } else if (c <= 0x7f) {
                // { | } ~ DEL
                shifted(out, SHIFT_PERCENT, 'P' + c - 0x7b);
            } else {
                throw new IllegalArgumentException(String.format("No corresponding value: %02x", c));
            }
        }
        return out.toByteArray();
    }

    private static void shifted(java.io.ByteArrayOutputStream out, int shift, int letter) {
        out.write(shift);
        out.write(DIRECT.indexOf(letter));
    }
}
