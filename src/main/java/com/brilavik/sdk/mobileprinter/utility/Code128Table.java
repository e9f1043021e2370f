/*
 * Converts a Code 128 barcode command, written as bytes with brace escapes, into the list of Code
 * 128 symbol values. A static initializer fills lookup maps for the three Code 128 character sets
 * once, when the class loads. getEncodedCmd then walks the input and keeps the active set as the
 * map it looks bytes up in. It emits a start code, data values, set switches and function codes,
 * and finally the stop symbol. The input must open with an escape that picks set A, B or C. Every
 * later byte must be either another escape or a byte the active set's map contains, or
 * IllegalArgumentException is thrown.
 */
package com.brilavik.sdk.mobileprinter.utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds only static state, six maps filled in the static block, and one encoder method, so it is
 * used without an instance.
 */
public class Code128Table {

    /**
     * Maps a one-character String to its set A symbol value. It covers space through underscore
     * plus tab, line feed, form feed and carriage return, but not the other control characters,
     * which exist only in CodeAByteMap.
     */
    public final static Map<String, Byte> CodeAStringMap = new HashMap<>();
    /**
     * Maps an input byte to its set A symbol value; getEncodedCmd reads this map while set A is
     * active. Keys run 0x00 to 0x5F: control bytes map to byte plus 0x40 and printable ones to
     * byte minus 0x20, so 0x0D gives 0x4D and 'A' (0x41) gives 0x21. Lowercase letters and any
     * byte above 0x5F are absent.
     */
    public final static Map<Byte, Byte> CodeAByteMap = new HashMap<>();
    /**
     * Maps a one-character String to its set B value for space through tilde, always the ASCII
     * code minus 0x20; for example 'a' (0x61) maps to 0x41.
     */
    public final static Map<String, Byte> CodeBStringMap = new HashMap<>();
    /**
     * Maps an input byte to its set B value for keys 0x20 to 0x7F, where 0x7F maps to 0x5F and has
     * no String entry. No key below 0x20 is ever put here, so a control byte in set B makes
     * getEncodedCmd throw.
     */
    public final static Map<Byte, Byte> CodeBByteMap = new HashMap<>();
    /**
     * Maps a String to the character's own ASCII code, for tab, line feed, form feed, carriage
     * return and space through 'c' (0x63, which is 99). Characters past 99 have no entry, and
     * getEncodedCmd does not read this map.
     */
    public final static Map<String, Byte> CodeCStringMap = new HashMap<>();
    /**
     * Identity map for bytes 0 through 99: in set C each input byte is already the two-digit
     * value, not an ASCII digit. Byte 0x0C becomes symbol 12, while the text "12" (0x31, 0x32)
     * becomes 49 and 50. Bytes above 99, including every negative byte, are absent and throw.
     */
    public final static Map<Byte, Byte> CodeCByteMap = new HashMap<>();

    static {
        // Running key shared by every table. Each ++i advances it by exactly one, so the byte-map
        // keys stay equal to the ASCII code of the character written beside them. Dropping or
        // adding a single ++i would shift every later key by one.
        byte i = 0x00;

        // Bytes 0x00 to 0x1F exist in set A, as byte plus 0x40, and in set C, but never in set B.
        CodeAByteMap.put(i, (byte) 0x40);
        CodeCByteMap.put(i, (byte) 0x00);
        // Each pair writes the same key into both maps: A gets i plus 0x40 and C gets i itself, so
        // i = 5 gives A value 0x45 and C value 5.
        CodeAByteMap.put(++i, (byte) 0x41);
        CodeCByteMap.put(i, (byte) 0x01);
        CodeAByteMap.put(++i, (byte) 0x42);
        CodeCByteMap.put(i, (byte) 0x02);
        CodeAByteMap.put(++i, (byte) 0x43);
        CodeCByteMap.put(i, (byte) 0x03);
        CodeAByteMap.put(++i, (byte) 0x44);
        CodeCByteMap.put(i, (byte) 0x04);
        CodeAByteMap.put(++i, (byte) 0x45);
        CodeCByteMap.put(i, (byte) 0x05);
        CodeAByteMap.put(++i, (byte) 0x46);
        CodeCByteMap.put(i, (byte) 0x06);
        CodeAByteMap.put(++i, (byte) 0x47);
        CodeCByteMap.put(i, (byte) 0x07);
        CodeAByteMap.put(++i, (byte) 0x48);
        CodeCByteMap.put(i, (byte) 0x08);
        // Only these four control characters get String keys in sets A and C; the rest of 0x00 to
        // 0x1F appear only in the byte maps.
        CodeAStringMap.put("\t", (byte) 0x49);
        // The ++i sits inside the String-map value, so the increment happens here and the two
        // byte-map puts that follow reuse i = 9 without advancing it again.
        CodeCStringMap.put("\t", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x49);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("\n", (byte) 0x4A);
        CodeCStringMap.put("\n", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x4A);
        CodeCByteMap.put(i, (byte) i);
        // Control bytes with no String entry advance i inside the byte-map put itself, as in the
        // block above.
        CodeAByteMap.put(++i, (byte) 0x4B);
        CodeCByteMap.put(i, (byte) 0x0B);
        CodeAStringMap.put("\f", (byte) 0x4C);
        CodeCStringMap.put("\f", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x4C);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("\r", (byte) 0x4D);
        CodeCStringMap.put("\r", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x4D);
        CodeCByteMap.put(i, (byte) i);
        CodeAByteMap.put(++i, (byte) 0x4E);
        CodeCByteMap.put(i, (byte) 0x0E);
        CodeAByteMap.put(++i, (byte) 0x4F);
        CodeCByteMap.put(i, (byte) 0x0F);
        CodeAByteMap.put(++i, (byte) 0x50);
        CodeCByteMap.put(i, (byte) 0x10);
        CodeAByteMap.put(++i, (byte) 0x51);
        CodeCByteMap.put(i, (byte) 0x11);
        CodeAByteMap.put(++i, (byte) 0x52);
        CodeCByteMap.put(i, (byte) 0x12);
        CodeAByteMap.put(++i, (byte) 0x53);
        CodeCByteMap.put(i, (byte) 0x13);
        CodeAByteMap.put(++i, (byte) 0x54);
        CodeCByteMap.put(i, (byte) 0x14);
        CodeAByteMap.put(++i, (byte) 0x55);
        CodeCByteMap.put(i, (byte) 0x15);
        CodeAByteMap.put(++i, (byte) 0x56);
        CodeCByteMap.put(i, (byte) 0x16);
        CodeAByteMap.put(++i, (byte) 0x57);
        CodeCByteMap.put(i, (byte) 0x17);
        CodeAByteMap.put(++i, (byte) 0x58);
        CodeCByteMap.put(i, (byte) 0x18);
        CodeAByteMap.put(++i, (byte) 0x59);
        CodeCByteMap.put(i, (byte) 0x19);
        CodeAByteMap.put(++i, (byte) 0x5A);
        CodeCByteMap.put(i, (byte) 0x1A);
        CodeAByteMap.put(++i, (byte) 0x5B);
        CodeCByteMap.put(i, (byte) 0x1B);
        CodeAByteMap.put(++i, (byte) 0x5C);
        CodeCByteMap.put(i, (byte) 0x1C);
        CodeAByteMap.put(++i, (byte) 0x5D);
        CodeCByteMap.put(i, (byte) 0x1D);
        CodeAByteMap.put(++i, (byte) 0x5E);
        CodeCByteMap.put(i, (byte) 0x1E);
        CodeAByteMap.put(++i, (byte) 0x5F);
        CodeCByteMap.put(i, (byte) 0x1F);
        // Code A/B values for printable characters are the ASCII code minus 0x20
        CodeAStringMap.put(" ", (byte) 0x00);
        // Printable characters from space to underscore enter all six maps. Here i becomes 32,
        // matching the ASCII code of space, and the A and B value is 0.
        CodeBStringMap.put(" ", (byte) 0x00);
        CodeCStringMap.put(" ", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x00);
        // The set B byte map gets its first key here, 0x20.
        CodeBByteMap.put(i, (byte) 0x00);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("!", (byte) 0x01);
        CodeBStringMap.put("!", (byte) 0x01);
        CodeCStringMap.put("!", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x01);
        CodeBByteMap.put(i, (byte) 0x01);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("\"", (byte) 0x02);
        CodeBStringMap.put("\"", (byte) 0x02);
        CodeCStringMap.put("\"", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x02);
        CodeBByteMap.put(i, (byte) 0x02);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("#", (byte) 0x03);
        CodeBStringMap.put("#", (byte) 0x03);
        CodeCStringMap.put("#", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x03);
        CodeBByteMap.put(i, (byte) 0x03);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("$", (byte) 0x04);
        CodeBStringMap.put("$", (byte) 0x04);
        CodeCStringMap.put("$", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x04);
        CodeBByteMap.put(i, (byte) 0x04);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("%", (byte) 0x05);
        CodeBStringMap.put("%", (byte) 0x05);
        CodeCStringMap.put("%", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x05);
        CodeBByteMap.put(i, (byte) 0x05);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("&", (byte) 0x06);
        CodeBStringMap.put("&", (byte) 0x06);
        CodeCStringMap.put("&", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x06);
        CodeBByteMap.put(i, (byte) 0x06);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("'", (byte) 0x07);
        CodeBStringMap.put("'", (byte) 0x07);
        CodeCStringMap.put("'", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x07);
        CodeBByteMap.put(i, (byte) 0x07);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("(", (byte) 0x08);
        CodeBStringMap.put("(", (byte) 0x08);
        CodeCStringMap.put("(", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x08);
        CodeBByteMap.put(i, (byte) 0x08);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put(")", (byte) 0x09);
        CodeBStringMap.put(")", (byte) 0x09);
        CodeCStringMap.put(")", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x09);
        CodeBByteMap.put(i, (byte) 0x09);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("*", (byte) 0x0A);
        CodeBStringMap.put("*", (byte) 0x0A);
        CodeCStringMap.put("*", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x0A);
        CodeBByteMap.put(i, (byte) 0x0A);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("+", (byte) 0x0B);
        CodeBStringMap.put("+", (byte) 0x0B);
        CodeCStringMap.put("+", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x0B);
        CodeBByteMap.put(i, (byte) 0x0B);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put(",", (byte) 0x0C);
        CodeBStringMap.put(",", (byte) 0x0C);
        CodeCStringMap.put(",", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x0C);
        CodeBByteMap.put(i, (byte) 0x0C);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("-", (byte) 0x0D);
        CodeBStringMap.put("-", (byte) 0x0D);
        CodeCStringMap.put("-", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x0D);
        CodeBByteMap.put(i, (byte) 0x0D);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put(".", (byte) 0x0E);
        CodeBStringMap.put(".", (byte) 0x0E);
        CodeCStringMap.put(".", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x0E);
        CodeBByteMap.put(i, (byte) 0x0E);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("/", (byte) 0x0F);
        CodeBStringMap.put("/", (byte) 0x0F);
        CodeCStringMap.put("/", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x0F);
        CodeBByteMap.put(i, (byte) 0x0F);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("0", (byte) 0x10);
        CodeBStringMap.put("0", (byte) 0x10);
        CodeCStringMap.put("0", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x10);
        CodeBByteMap.put(i, (byte) 0x10);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("1", (byte) 0x11);
        CodeBStringMap.put("1", (byte) 0x11);
        CodeCStringMap.put("1", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x11);
        CodeBByteMap.put(i, (byte) 0x11);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("2", (byte) 0x12);
        CodeBStringMap.put("2", (byte) 0x12);
        CodeCStringMap.put("2", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x12);
        CodeBByteMap.put(i, (byte) 0x12);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("3", (byte) 0x13);
        CodeBStringMap.put("3", (byte) 0x13);
        CodeCStringMap.put("3", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x13);
        CodeBByteMap.put(i, (byte) 0x13);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("4", (byte) 0x14);
        CodeBStringMap.put("4", (byte) 0x14);
        CodeCStringMap.put("4", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x14);
        CodeBByteMap.put(i, (byte) 0x14);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("5", (byte) 0x15);
        CodeBStringMap.put("5", (byte) 0x15);
        CodeCStringMap.put("5", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x15);
        CodeBByteMap.put(i, (byte) 0x15);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("6", (byte) 0x16);
        CodeBStringMap.put("6", (byte) 0x16);
        CodeCStringMap.put("6", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x16);
        CodeBByteMap.put(i, (byte) 0x16);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("7", (byte) 0x17);
        CodeBStringMap.put("7", (byte) 0x17);
        CodeCStringMap.put("7", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x17);
        CodeBByteMap.put(i, (byte) 0x17);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("8", (byte) 0x18);
        CodeBStringMap.put("8", (byte) 0x18);
        CodeCStringMap.put("8", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x18);
        CodeBByteMap.put(i, (byte) 0x18);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("9", (byte) 0x19);
        CodeBStringMap.put("9", (byte) 0x19);
        CodeCStringMap.put("9", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x19);
        CodeBByteMap.put(i, (byte) 0x19);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put(":", (byte) 0x1A);
        CodeBStringMap.put(":", (byte) 0x1A);
        CodeCStringMap.put(":", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x1A);
        CodeBByteMap.put(i, (byte) 0x1A);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put(";", (byte) 0x1B);
        CodeBStringMap.put(";", (byte) 0x1B);
        CodeCStringMap.put(";", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x1B);
        CodeBByteMap.put(i, (byte) 0x1B);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("<", (byte) 0x1C);
        CodeBStringMap.put("<", (byte) 0x1C);
        CodeCStringMap.put("<", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x1C);
        CodeBByteMap.put(i, (byte) 0x1C);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("=", (byte) 0x1D);
        CodeBStringMap.put("=", (byte) 0x1D);
        CodeCStringMap.put("=", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x1D);
        CodeBByteMap.put(i, (byte) 0x1D);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put(">", (byte) 0x1E);
        CodeBStringMap.put(">", (byte) 0x1E);
        CodeCStringMap.put(">", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x1E);
        CodeBByteMap.put(i, (byte) 0x1E);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("?", (byte) 0x1F);
        CodeBStringMap.put("?", (byte) 0x1F);
        CodeCStringMap.put("?", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x1F);
        CodeBByteMap.put(i, (byte) 0x1F);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("@", (byte) 0x20);
        CodeBStringMap.put("@", (byte) 0x20);
        CodeCStringMap.put("@", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x20);
        CodeBByteMap.put(i, (byte) 0x20);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("A", (byte) 0x21);
        CodeBStringMap.put("A", (byte) 0x21);
        CodeCStringMap.put("A", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x21);
        CodeBByteMap.put(i, (byte) 0x21);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("B", (byte) 0x22);
        CodeBStringMap.put("B", (byte) 0x22);
        CodeCStringMap.put("B", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x22);
        CodeBByteMap.put(i, (byte) 0x22);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("C", (byte) 0x23);
        CodeBStringMap.put("C", (byte) 0x23);
        CodeCStringMap.put("C", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x23);
        CodeBByteMap.put(i, (byte) 0x23);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("D", (byte) 0x24);
        CodeBStringMap.put("D", (byte) 0x24);
        CodeCStringMap.put("D", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x24);
        CodeBByteMap.put(i, (byte) 0x24);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("E", (byte) 0x25);
        CodeBStringMap.put("E", (byte) 0x25);
        CodeCStringMap.put("E", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x25);
        CodeBByteMap.put(i, (byte) 0x25);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("F", (byte) 0x26);
        CodeBStringMap.put("F", (byte) 0x26);
        CodeCStringMap.put("F", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x26);
        CodeBByteMap.put(i, (byte) 0x26);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("G", (byte) 0x27);
        CodeBStringMap.put("G", (byte) 0x27);
        CodeCStringMap.put("G", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x27);
        CodeBByteMap.put(i, (byte) 0x27);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("H", (byte) 0x28);
        CodeBStringMap.put("H", (byte) 0x28);
        CodeCStringMap.put("H", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x28);
        CodeBByteMap.put(i, (byte) 0x28);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("I", (byte) 0x29);
        CodeBStringMap.put("I", (byte) 0x29);
        CodeCStringMap.put("I", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x29);
        CodeBByteMap.put(i, (byte) 0x29);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("J", (byte) 0x2A);
        CodeBStringMap.put("J", (byte) 0x2A);
        CodeCStringMap.put("J", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x2A);
        CodeBByteMap.put(i, (byte) 0x2A);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("K", (byte) 0x2B);
        CodeBStringMap.put("K", (byte) 0x2B);
        CodeCStringMap.put("K", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x2B);
        CodeBByteMap.put(i, (byte) 0x2B);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("L", (byte) 0x2C);
        CodeBStringMap.put("L", (byte) 0x2C);
        CodeCStringMap.put("L", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x2C);
        CodeBByteMap.put(i, (byte) 0x2C);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("M", (byte) 0x2D);
        CodeBStringMap.put("M", (byte) 0x2D);
        CodeCStringMap.put("M", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x2D);
        CodeBByteMap.put(i, (byte) 0x2D);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("N", (byte) 0x2E);
        CodeBStringMap.put("N", (byte) 0x2E);
        CodeCStringMap.put("N", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x2E);
        CodeBByteMap.put(i, (byte) 0x2E);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("O", (byte) 0x2F);
        CodeBStringMap.put("O", (byte) 0x2F);
        CodeCStringMap.put("O", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x2F);
        CodeBByteMap.put(i, (byte) 0x2F);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("P", (byte) 0x30);
        CodeBStringMap.put("P", (byte) 0x30);
        CodeCStringMap.put("P", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x30);
        CodeBByteMap.put(i, (byte) 0x30);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("Q", (byte) 0x31);
        CodeBStringMap.put("Q", (byte) 0x31);
        CodeCStringMap.put("Q", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x31);
        CodeBByteMap.put(i, (byte) 0x31);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("R", (byte) 0x32);
        CodeBStringMap.put("R", (byte) 0x32);
        CodeCStringMap.put("R", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x32);
        CodeBByteMap.put(i, (byte) 0x32);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("S", (byte) 0x33);
        CodeBStringMap.put("S", (byte) 0x33);
        CodeCStringMap.put("S", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x33);
        CodeBByteMap.put(i, (byte) 0x33);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("T", (byte) 0x34);
        CodeBStringMap.put("T", (byte) 0x34);
        CodeCStringMap.put("T", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x34);
        CodeBByteMap.put(i, (byte) 0x34);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("U", (byte) 0x35);
        CodeBStringMap.put("U", (byte) 0x35);
        CodeCStringMap.put("U", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x35);
        CodeBByteMap.put(i, (byte) 0x35);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("V", (byte) 0x36);
        CodeBStringMap.put("V", (byte) 0x36);
        CodeCStringMap.put("V", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x36);
        CodeBByteMap.put(i, (byte) 0x36);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("W", (byte) 0x37);
        CodeBStringMap.put("W", (byte) 0x37);
        CodeCStringMap.put("W", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x37);
        CodeBByteMap.put(i, (byte) 0x37);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("X", (byte) 0x38);
        CodeBStringMap.put("X", (byte) 0x38);
        CodeCStringMap.put("X", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x38);
        CodeBByteMap.put(i, (byte) 0x38);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("Y", (byte) 0x39);
        CodeBStringMap.put("Y", (byte) 0x39);
        CodeCStringMap.put("Y", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x39);
        CodeBByteMap.put(i, (byte) 0x39);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("Z", (byte) 0x3A);
        CodeBStringMap.put("Z", (byte) 0x3A);
        CodeCStringMap.put("Z", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x3A);
        CodeBByteMap.put(i, (byte) 0x3A);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("[", (byte) 0x3B);
        CodeBStringMap.put("[", (byte) 0x3B);
        CodeCStringMap.put("[", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x3B);
        CodeBByteMap.put(i, (byte) 0x3B);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("\\", (byte) 0x3C);
        CodeBStringMap.put("\\", (byte) 0x3C);
        CodeCStringMap.put("\\", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x3C);
        CodeBByteMap.put(i, (byte) 0x3C);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("]", (byte) 0x3D);
        CodeBStringMap.put("]", (byte) 0x3D);
        CodeCStringMap.put("]", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x3D);
        CodeBByteMap.put(i, (byte) 0x3D);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("^", (byte) 0x3E);
        CodeBStringMap.put("^", (byte) 0x3E);
        CodeCStringMap.put("^", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x3E);
        CodeBByteMap.put(i, (byte) 0x3E);
        CodeCByteMap.put(i, (byte) i);
        CodeAStringMap.put("_", (byte) 0x3F);
        CodeBStringMap.put("_", (byte) 0x3F);
        CodeCStringMap.put("_", (byte) ++i);
        CodeAByteMap.put(i, (byte) 0x3F);
        CodeBByteMap.put(i, (byte) 0x3F);
        CodeCByteMap.put(i, (byte) i);
        // Backquote (0x60) and later characters are outside set A, so from here only the B and C
        // maps grow.
        CodeBStringMap.put("`", (byte) 0x40);
        CodeCStringMap.put("`", (byte) ++i);
        CodeBByteMap.put(i, (byte) 0x40);
        CodeCByteMap.put(i, (byte) i);
        CodeBStringMap.put("a", (byte) 0x41);
        CodeCStringMap.put("a", (byte) ++i);
        CodeBByteMap.put(i, (byte) 0x41);
        CodeCByteMap.put(i, (byte) i);
        CodeBStringMap.put("b", (byte) 0x42);
        CodeCStringMap.put("b", (byte) ++i);
        CodeBByteMap.put(i, (byte) 0x42);
        CodeCByteMap.put(i, (byte) i);
        CodeBStringMap.put("c", (byte) 0x43);
        CodeCStringMap.put("c", (byte) ++i);
        CodeBByteMap.put(i, (byte) 0x43);
        CodeCByteMap.put(i, (byte) i);
        // Set C stops at 'c', i = 99, its last two-digit value. From 'd' on only the B maps
        // receive entries, and the ++i moves into the CodeBByteMap key.
        CodeBStringMap.put("d", (byte) 0x44);
        CodeBByteMap.put(++i, (byte) 0x44);
        CodeBStringMap.put("e", (byte) 0x45);
        CodeBByteMap.put(++i, (byte) 0x45);
        CodeBStringMap.put("f", (byte) 0x46);
        CodeBByteMap.put(++i, (byte) 0x46);
        CodeBStringMap.put("g", (byte) 0x47);
        CodeBByteMap.put(++i, (byte) 0x47);
        CodeBStringMap.put("h", (byte) 0x48);
        CodeBByteMap.put(++i, (byte) 0x48);
        CodeBStringMap.put("i", (byte) 0x49);
        CodeBByteMap.put(++i, (byte) 0x49);
        CodeBStringMap.put("j", (byte) 0x4A);
        CodeBByteMap.put(++i, (byte) 0x4A);
        CodeBStringMap.put("k", (byte) 0x4B);
        CodeBByteMap.put(++i, (byte) 0x4B);
        CodeBStringMap.put("l", (byte) 0x4C);
        CodeBByteMap.put(++i, (byte) 0x4C);
        CodeBStringMap.put("m", (byte) 0x4D);
        CodeBByteMap.put(++i, (byte) 0x4D);
        CodeBStringMap.put("n", (byte) 0x4E);
        CodeBByteMap.put(++i, (byte) 0x4E);
        CodeBStringMap.put("o", (byte) 0x4F);
        CodeBByteMap.put(++i, (byte) 0x4F);
        CodeBStringMap.put("p", (byte) 0x50);
        CodeBByteMap.put(++i, (byte) 0x50);
        CodeBStringMap.put("q", (byte) 0x51);
        CodeBByteMap.put(++i, (byte) 0x51);
        CodeBStringMap.put("r", (byte) 0x52);
        CodeBByteMap.put(++i, (byte) 0x52);
        CodeBStringMap.put("s", (byte) 0x53);
        CodeBByteMap.put(++i, (byte) 0x53);
        CodeBStringMap.put("t", (byte) 0x54);
        CodeBByteMap.put(++i, (byte) 0x54);
        CodeBStringMap.put("u", (byte) 0x55);
        CodeBByteMap.put(++i, (byte) 0x55);
        CodeBStringMap.put("v", (byte) 0x56);
        CodeBByteMap.put(++i, (byte) 0x56);
        CodeBStringMap.put("w", (byte) 0x57);
        CodeBByteMap.put(++i, (byte) 0x57);
        CodeBStringMap.put("x", (byte) 0x58);
        CodeBByteMap.put(++i, (byte) 0x58);
        CodeBStringMap.put("y", (byte) 0x59);
        CodeBByteMap.put(++i, (byte) 0x59);
        CodeBStringMap.put("z", (byte) 0x5A);
        CodeBByteMap.put(++i, (byte) 0x5A);
        CodeBStringMap.put("{", (byte) 0x5B);
        CodeBByteMap.put(++i, (byte) 0x5B);
        CodeBStringMap.put("|", (byte) 0x5C);
        CodeBByteMap.put(++i, (byte) 0x5C);
        CodeBStringMap.put("}", (byte) 0x5D);
        CodeBByteMap.put(++i, (byte) 0x5D);
        CodeBStringMap.put("~", (byte) 0x5E);
        CodeBByteMap.put(++i, (byte) 0x5E);
        // i ends at 127, the largest value a byte holds, and gets set B's last value 0x5F; this
        // key has no String counterpart.
        CodeBByteMap.put(++i, (byte) 0x5F);
    }

    /**
     * Each '{' starts a two-byte escape: {A, {B and {C select a set, {1 {2 {3 {4 insert function
     * codes, {S inserts a shift, and {{ a literal brace in set B. Output is the start code, data
     * values and escape values in input order, then 0x6A. For example, the bytes '{','B','A','B'
     * give 0x68, 0x21, 0x22, 0x6A. Failures throw IllegalArgumentException with a message naming
     * the problem.
     */
    public static byte[] getEncodedCmd(byte[] command) throws IllegalArgumentException {
        // Grows by one entry per emitted symbol and is turned into an array only at the end,
        // because the output length is not known in advance.
        List<Byte> ret = new ArrayList<>();
        byte[] retCmd;

        // Two bytes is the smallest accepted input, the opening escape by itself. A lone "{" is
        // rejected here rather than by the end-of-input check further down.
        if (command == null || command.length < 2) {
            throw new IllegalArgumentException("Invalid command length");
        }

        // The active code set, held as the byte map used for lookups. It is null until the first
        // escape and is compared by reference with the three static maps to tell which set is
        // active.
        Map<Byte, Byte> nowMap = null;

        // The escape branch advances i a second time, so each escape consumes two bytes and the
        // loop never revisits the escape letter.
        for (int i = 0; i < command.length; i++) {
            if (command[i] != '{') {
                // This fires when the first byte is not '{'. Index 1 never reaches this test,
                // because an opening '{' consumes it as the escape letter.
                if (i < 2) {
                    throw new IllegalArgumentException("Invalid start code.");
                } else if (nowMap != null && nowMap.containsKey(command[i])) {
                    ret.add(nowMap.get(command[i]));
                } else {
                    throw new IllegalArgumentException(String.format("No corresponding value: %02x", command[i]));	// 対応するコードが無い場合はエラーとする
                }
            } else {
                // Step past '{' to the escape letter. A '{' in the last position has no letter and
                // is rejected, for example "{B{".
                if (++i >= command.length) {
                    throw new IllegalArgumentException("Invalid end character: {");
                }
                // Every case checks nowMap before emitting, so whether an escape is valid depends
                // on the set chosen earlier in the same input.
                switch (command[i]) {
                    // FNC1, value 102, is allowed in any set once one is active; as the opening
                    // escape it throws because nowMap is still null.
                    case '1':
                        if (nowMap == null) {
                            throw new IllegalArgumentException("Invalid start code.");
                        }
                        ret.add((byte) 0x66);
                        break;
                    // {2 gives FNC2 (97) and {3 gives FNC3 (96); the code permits both only in
                    // sets A and B, so in set C they throw.
                    case '2':
                        if (nowMap != CodeAByteMap && nowMap != CodeBByteMap) {
                            throw new IllegalArgumentException("Invalid start code.");
                        }
                        ret.add((byte) 0x61);
                        break;
                    case '3':
                        if (nowMap != CodeAByteMap && nowMap != CodeBByteMap) {
                            throw new IllegalArgumentException("Invalid start code.");
                        }
                        ret.add((byte) 0x60);
                        break;
                    // FNC4 has a different value per set: 101 in A, 100 in B, and none in C. The
                    // same two numbers serve as set switches when the source set is different, so
                    // the active set decides their meaning.
                    case '4':
                        if (nowMap == CodeAByteMap) {
                            ret.add((byte) 0x65);
                        } else if (nowMap == CodeBByteMap) {
                            ret.add((byte) 0x64);
                        } else {
                            throw new IllegalArgumentException("Invalid code.");
                        }
                        break;
                    // A doubled brace is the only way to put '{' into the data, since any '{' byte
                    // starts an escape. Its value 0x5B is '{' (0x7B) minus 0x20, which exists only
                    // in set B.
                    case '{':
                        if (nowMap == CodeBByteMap) {
                            ret.add((byte) 0x5B);
                        } else {
                            throw new IllegalArgumentException("Invalid code.");
                        }
                        break;
                    // Asking for the set that is already active throws instead of emitting a
                    // redundant switch.
                    case 'A':
                        if (nowMap == CodeAByteMap) {
                            throw new IllegalArgumentException("Start code is already A");
                        }
                        // From set B or C this is a mid-code switch, value 101. With no set yet it
                        // is the opening escape and writes Start A, value 103.
                        if (nowMap == CodeBByteMap || nowMap == CodeCByteMap) {
                            ret.add((byte) 0x65);
                        } else {
                            ret.add((byte) 0x67);
                        }
                        // From here on, plain bytes are looked up in set A until the next set
                        // escape.
                        nowMap = CodeAByteMap;
                        break;
                    // From set A or C this writes switch value 100; as the opening escape it
                    // writes Start B, value 104.
                    case 'B':
                        if (nowMap == CodeBByteMap) {
                            throw new IllegalArgumentException("Start code is already B");
                        }
                        if (nowMap == CodeAByteMap || nowMap == CodeCByteMap) {
                            ret.add((byte) 0x64);
                        } else {
                            ret.add((byte) 0x68);
                        }
                        nowMap = CodeBByteMap;
                        break;
                    // From set A or B this writes switch value 99; as the opening escape it writes
                    // Start C, value 105. After it, each data byte must already be 0 to 99.
                    case 'C':
                        if (nowMap == CodeCByteMap) {
                            throw new IllegalArgumentException("Start code is already C");
                        }
                        if (nowMap == CodeAByteMap || nowMap == CodeBByteMap) {
                            ret.add((byte) 0x63);
                        } else {
                            ret.add((byte) 0x69);
                        }
                        nowMap = CodeCByteMap;
                        break;
                    // Shift value 98 is emitted but nowMap stays unchanged, so the byte after {S
                    // is still looked up in the active set's map.
                    case 'S':
                        if (nowMap != CodeAByteMap && nowMap != CodeBByteMap) {
                            throw new IllegalArgumentException("Invalid start code.");
                        }
                        ret.add((byte) 0x62);
                        break;
                    // Unknown escape characters are rejected. For example, "{X" passes the length
                    // check and then throws.
                    default:
                        throw new IllegalArgumentException("Invalid code.");
                }
            }
        }
        // The stop symbol 106 (0x6A) is appended unconditionally, after every command.
        ret.add((byte) 0x6A);
        // change to byte array to return from List
        retCmd = new byte[ret.size()];
        // Copies element by element, unboxing each Byte. The stop value is already in the list, so
        // the array length includes it; the shortest result is two bytes, "{C" alone yielding
        // 0x69, 0x6A.
        for (int i = 0; i < retCmd.length; i++) {
            retCmd[i] = ret.get(i);
        }

        return retCmd;
    }

}
