/*
 * Builds printer command byte sequences for seven 2D symbol types. Each enum constant overrides
 * generateCmd, which checks its own parameters and then appends bytes to a list in a fixed order:
 * usually a DC2 ';' module-size prefix, then GS 'p' with a symbology number, then per-type
 * settings, a length field and the raw data. QR uses number 1, PDF417 0, Data Matrix 2, MaxiCode
 * 3, and the three GS1 types 4 with a sub type byte. Any rejected value throws
 * IllegalStateException before a byte array is returned, so a caller gets either a complete
 * command or none. The shared static helpers resolve the module size, copy the list to an array
 * and check the data's characters.
 */
package com.brilavik.sdk.mobileprinter;

import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public enum Type2DCode {

    /**
     * QR sends DC2 ';' size, GS 'p' 1, a model byte, the level byte, the fixed bytes 0 and 'M', a
     * two-byte length and the data; moduleHeight, col and row are not read.
     */
    TYPE_2DCODE_QR_CODE(-1, -1) {
        @Override
        public byte[] generateCmd(final byte[] data,
                                  final Mode2Dcode mode,
                                  final ModuleSize2Dcode moduleSize,
                                  final int moduleHeight,
                                  final int col,
                                  final int row,
                                  final ErrorCorrect2Dcode errorCorrect) throws IllegalStateException {

            final List<Byte> cmds = new LinkedList<>();

            // 1.Set module size
            cmds.add(PrinterInformation.CMD_BYTE.DC2.getByte());
            cmds.add((byte) ';');
            // getModuleSize turns MODULE_SIZE_2DCODE_DEFAULT into 6 for this type; any other size
            // passes its own value unchecked.
            cmds.add((byte) Type2DCode.getModuleSize(this, moduleSize));

            // 2.Set QR Code model
            cmds.add(PrinterInformation.CMD_BYTE.GS.getByte());
            cmds.add((byte) 'p');
            cmds.add((byte) 1);

            // Only the two QR models are accepted, so any other Mode2Dcode constant, such as a
            // PDF417 mode, throws here.
            switch (mode) {
                case MODE_2DCODE_QR_CODE_MODEL1:
                    cmds.add((byte) 1);
                    break;
                case MODE_2DCODE_QR_CODE_MODEL2:
                    cmds.add((byte) 2);
                    break;
                default:
                    throw new IllegalStateException("mode is invalid: " + mode);
            }

            // 3.Set correction level and input data
            switch (errorCorrect) {
                case ERR_CORRECTION_2DCODE_QR_CODE_L:
                case ERR_CORRECTION_2DCODE_QR_CODE_M:
                case ERR_CORRECTION_2DCODE_QR_CODE_Q:
                case ERR_CORRECTION_2DCODE_QR_CODE_H:
                    // Only the four QR levels pass, and the level's own byte value is sent
                    // unchanged.
                    cmds.add(errorCorrect.getValue());
                    break;
                default:
                    throw new IllegalStateException("errCorrect is invalid: " + errorCorrect);
            }

            // These two fixed bytes always sit between the level byte and the length field.
            cmds.add((byte) 0);
            cmds.add((byte) 'M');
            // The length goes low byte first: 300 data bytes give 44 and then 1.
            cmds.add((byte) (data.length % 256));
            cmds.add((byte) (data.length / 256));

            for (final byte d : data) {
                cmds.add(d);
            }

            return Type2DCode.getBytes(cmds);
        }
    },

    /**
     * PDF417 sets the size with GS 'n' and the height with GS 'o' instead of a DC2 prefix, then
     * sends GS 'p' 0, model, level, row, col, length and data.
     */
    TYPE_2DCODE_PDF417(-1, -1) {
        @Override
        public byte[] generateCmd(final byte[] data,
                                  final Mode2Dcode mode,
                                  final ModuleSize2Dcode moduleSize,
                                  final int moduleHeight,
                                  final int col,
                                  final int row,
                                  final ErrorCorrect2Dcode errorCorrect) throws IllegalStateException {

            final List<Byte> cmds = new LinkedList<>();

            // 1.Set module size
            if (moduleSize.getValue() > ModuleSize2Dcode.MODULE_SIZE_2DCODE_8.getValue()) {
                throw new IllegalStateException("moduleSize is invalid: " + moduleSize);
            }
            cmds.add(PrinterInformation.CMD_BYTE.GS.getByte());
            cmds.add((byte) 'n');
            cmds.add((byte) Type2DCode.getModuleSize(this, moduleSize));

            // 2.Set module height
            cmds.add(PrinterInformation.CMD_BYTE.GS.getByte());
            cmds.add((byte) 'o');
            // Height must lie in 2 to 127 inclusive; a throw discards the partly filled list, so
            // nothing is returned.
            if (moduleHeight < 2 || moduleHeight > 127) {
                throw new IllegalStateException("moduleHeight is invalid: " + moduleHeight);
            }
            cmds.add((byte) moduleHeight);

            // 3.Set PDF417 model
            cmds.add(PrinterInformation.CMD_BYTE.GS.getByte());
            cmds.add((byte) 'p');
            cmds.add((byte) 0);

            // PDF417 Model
            switch (mode) {
                case MODE_2DCODE_PDF417_STANDARD:
                    cmds.add((byte) 0);
                    break;
                case MODE_2DCODE_PDF417_COMPACT:
                    cmds.add((byte) 1);
                    break;
                default:
                    throw new IllegalStateException("mode is invalid: " + mode);
            }

            // check errCorrect
            if (errorCorrect.getValue() < ErrorCorrect2Dcode.ERR_CORRECTION_2DCODE_PDF417_0.getValue()
                || ErrorCorrect2Dcode.ERR_CORRECTION_2DCODE_PDF417_8.getValue() < errorCorrect.getValue()) {
                throw new IllegalStateException("errCorrect is invalid: " + errorCorrect);
            }
            // Accepted levels are those whose value lies between the values of PDF417_0 and
            // PDF417_8, inclusive.
            cmds.add(errorCorrect.getValue());

            // check row
            if ((row < 3 || row > 90) && row != Type2DCode.PDF417_ROW_AUTO) {
                throw new IllegalStateException("row is invalid: " + row);
            }
            // Row must be 3 to 90, or 0 (PDF417_ROW_AUTO); row is sent before col even though col
            // comes first in the parameter list.
            cmds.add((byte) row);

            // check col
            if ((col < 1 || col > 30) && col != Type2DCode.PDF417_COLUMN_AUTO) {
                throw new IllegalStateException("col is invalid: " + col);
            }
            // Col must be 1 to 30, or 0 (PDF417_COLUMN_AUTO).
            cmds.add((byte) col);

            // Same little-endian two-byte length as the QR command.
            cmds.add((byte) (data.length % 256));
            cmds.add((byte) (data.length / 256));

            for (final byte d : data) {
                cmds.add(d);
            }

            return Type2DCode.getBytes(cmds);
        }
    },

    /**
     * Data Matrix uses the DC2 size prefix, GS 'p' 2, a 0 byte, rows and columns taken from the
     * mode, a two-byte length and the data; errorCorrect is not read.
     */
    TYPE_2DCODE_DATA_MATRIX(-1, -1) {
        @Override
        public byte[] generateCmd(final byte[] data,
                                  final Mode2Dcode mode,
                                  final ModuleSize2Dcode moduleSize,
                                  final int moduleHeight, // DO NOT USE
                                  final int col, // DO NOT USE
                                  final int row, // DO NOT USE
                                  final ErrorCorrect2Dcode errorCorrect) throws IllegalStateException {
            final List<Byte> cmds = new LinkedList<>();

            // 1.Set module size
            cmds.add(PrinterInformation.CMD_BYTE.DC2.getByte());
            cmds.add((byte) ';');
            cmds.add((byte) Type2DCode.getModuleSize(this, moduleSize));

            // 2.Set Data Matrix model
            cmds.add(PrinterInformation.CMD_BYTE.GS.getByte());
            cmds.add((byte) 'p');
            cmds.add((byte) 2);

            cmds.add((byte) 0);
            // Symbol rows and columns come from the Mode2Dcode constant, so the row and col
            // arguments have no effect here.
            cmds.add((byte) mode.getRow());
            cmds.add((byte) mode.getCol());
            cmds.add((byte) (data.length % 256));
            cmds.add((byte) (data.length / 256));

            for (final byte d : data) {
                cmds.add(d);
            }

            return Type2DCode.getBytes(cmds);
        }
    },

    /**
     * MaxiCode sends no module size; after GS 'p' 3 and the mode byte, modes 2 and 3 copy a fixed
     * leading part of the data, and the remainder follows behind a one-byte count.
     */
    TYPE_2DCODE_MAXI_CODE(-1, -1) {
        @Override
        public byte[] generateCmd(final byte[] data,
                                  final Mode2Dcode mode,
                                  final ModuleSize2Dcode moduleSize, // DO NOT USE
                                  final int moduleHeight, // DO NOT USE
                                  final int col, // DO NOT USE
                                  final int row, // DO NOT USE
                                  final ErrorCorrect2Dcode errorCorrect) throws IllegalStateException {
            final List<Byte> cmds = new LinkedList<>();
            // start counts the leading bytes already copied, so the count and the final loop cover
            // only what comes after them.
            int start = 0;

            // Set MaxiCode
            cmds.add(PrinterInformation.CMD_BYTE.GS.getByte());
            cmds.add((byte) 'p');
            cmds.add((byte) 3);

            // Set MaxiCode mode
            switch (mode) {
                case MODE_2DCODE_MAXI_CODE_2:
                    cmds.add((byte) 2);
                    // The digit check stops at the array end, so shorter data passes it. Mode 2
                    // needs at least 15 bytes, so shorter data is rejected here.
                    if (data.length < 15) {
                        throw new IllegalStateException("data is too short for mode: " + mode);
                    }
                    Type2DCode.checkIsDigit(data, 0, 15);
                    for (int i = 0; i < 15; i++, start++) {
                        cmds.add(data[start]);
                    }
                    break;
                case MODE_2DCODE_MAXI_CODE_3:
                    cmds.add((byte) 3);
                    // Check data for MAXI CODE Mode 3.
                    Type2DCode.checkIsDigit(data, 0, 6); //MaxiCode Mode=3:  index 0 ~ 5
                    // Bytes 6 to 11 must be ASCII letters or digits. Data shorter than 12 bytes
                    // fails in the copy with ArrayIndexOutOfBoundsException.
                    Type2DCode.checkIsDigitOrCharacter(data, 6, 6); //MaxiCode Mode=3:  index 6 ~ 11
                    for (int i = 0; i < 12;i++, start++) {
                        cmds.add(data[start]);
                    }
                    break;
                case MODE_2DCODE_MAXI_CODE_4:
                    cmds.add((byte) 4);
                    break;
                case MODE_2DCODE_MAXI_CODE_5:
                    cmds.add((byte) 5);
                    break;
                default:
                    throw new IllegalStateException("mode is invalid: " + mode);
            }

            // With 20 bytes in mode 2, 15 are copied above, then the count 5 and bytes 15 to 19;
            // in modes 4 and 5 start stays 0, so the count is the full length.
            cmds.add((byte) (data.length - start));
            while (start < data.length) {
                cmds.add(data[start]);
                start++;
            }

            return Type2DCode.getBytes(cmds);
        }
    },

    /**
     * GS1 Stacked needs all-digit data and sends DC2 size, GS 'p' 4, sub type 0, a one-byte length
     * and the data; isSizeValid accepts exactly 13 bytes for this constant, but generateCmd does
     * not call it.
     */
    TYPE_2DCODE_GS1_STACKED (13, 13) {
        @Override
        public byte[] generateCmd(final byte[] data,
                                  final Mode2Dcode mode, // DO NOT USE
                                  final ModuleSize2Dcode moduleSize,
                                  final int moduleHeight, // DO NOT USE
                                  final int col, // DO NOT USE
                                  final int row, // DO NOT USE
                                  final ErrorCorrect2Dcode errorCorrect) throws IllegalStateException {
            // Validation runs before any byte is built; an empty array passes, because the digit
            // loop never runs.
            Type2DCode.checkIsDigit(data);
            final List<Byte> cmds = new LinkedList<>();

            // 1.Set module size
            cmds.add(PrinterInformation.CMD_BYTE.DC2.getByte());
            cmds.add((byte) ';');
            cmds.add((byte) Type2DCode.getModuleSize(this, moduleSize));

            // 2.Set GS1 Stacked model
            cmds.add(PrinterInformation.CMD_BYTE.GS.getByte());
            cmds.add((byte) 'p');
            cmds.add((byte) 4);

            // sub type
            cmds.add((byte) 0);

            cmds.add((byte) data.length);
            for (final byte d : data) {
                cmds.add(d);
            }

            return Type2DCode.getBytes(cmds);
        }
    },

    /**
     * GS1 Omnidirectional is the stacked layout with sub type 1 and an extra module height byte
     * placed before the length.
     */
    TYPE_2DCODE_GS1_OMNI_DIRECTIONAL(13, 13) {
        @Override
        public byte[] generateCmd(final byte[] data,
                                  final Mode2Dcode mode, // DO NOT USE
                                  final ModuleSize2Dcode moduleSize,
                                  final int moduleHeight,
                                  final int col, // DO NOT USE
                                  final int row, // DO NOT USE
                                  final ErrorCorrect2Dcode errorCorrect) throws IllegalStateException {
            Type2DCode.checkIsDigit(data);
            final List<Byte> cmds = new LinkedList<>();

            // 1.Set module size
            cmds.add(PrinterInformation.CMD_BYTE.DC2.getByte());
            cmds.add((byte) ';');
            cmds.add((byte) Type2DCode.getModuleSize(this, moduleSize));

            // 2.Set GS1 Omnidirectional model
            cmds.add(PrinterInformation.CMD_BYTE.GS.getByte());
            cmds.add((byte) 'p');
            cmds.add((byte) 4);

            // sub type
            cmds.add((byte) 1);

            // Height must lie in 33 to 255 inclusive, so it fits in one unsigned byte.
            if (moduleHeight < 33 || moduleHeight > 255) {
                throw new IllegalStateException("moduleHeight is invalid: " + moduleHeight);
            }
            cmds.add((byte) moduleHeight);

            cmds.add((byte) data.length);
            for (final byte d : data) {
                cmds.add(d);
            }

            return Type2DCode.getBytes(cmds);
        }
    },

    /**
     * GS1 Expanded Stacked checks the data's characters, sends sub type 2 and a column count, and
     * isSizeValid accepts 1 to 255 bytes to match the one-byte length field.
     */
    TYPE_2DCODE_GS1_EXPANDED_STACKED(1, 255) {
        @Override
        public byte[] generateCmd(final byte[] data,
                                  final Mode2Dcode mode, // DO NOT USE
                                  final ModuleSize2Dcode moduleSize,
                                  final int moduleHeight, // DO NOT USE
                                  final int col,
                                  final int row, // DO NOT USE
                                  final ErrorCorrect2Dcode errorCorrect) throws IllegalStateException {
            Type2DCode.checkIsGs1ExpandedData(data);
            final List<Byte> cmds = new LinkedList<>();

            // 1.Set module size
            cmds.add(PrinterInformation.CMD_BYTE.DC2.getByte());
            cmds.add((byte) ';');
            cmds.add((byte) Type2DCode.getModuleSize(this, moduleSize));

            // 2.Set GS1 Expanded Stacked model
            cmds.add(PrinterInformation.CMD_BYTE.GS.getByte());
            cmds.add((byte) 'p');
            cmds.add((byte) 4);

            // sub type
            cmds.add((byte) 2);

            // The column count must be even and between 2 and 20: 4 passes, 3 fails as odd, and 22
            // fails the range.
            if(col < 2 || col > 20 || col % 2 != 0){
                throw new IllegalStateException("col is invalid: " + col);
            }
            cmds.add((byte) col);

            cmds.add((byte) data.length);
            for (final byte d : data) {
                cmds.add(d);
            }

            return Type2DCode.getBytes(cmds);
        }
    };

    /**
     * Tag passed to Logging.e by the check helpers.
     */
    private static final String TAG = Type2DCode.class.getSimpleName();
    /** Row auto */
    public static final int PDF417_ROW_AUTO = 0;
    /** Column auto */
    public static final int PDF417_COLUMN_AUTO = 0;
    /** Module Height (default) */
    public static final int PDF417_MODULE_HEIGHT_DEFAULT = 10;

    /**
     * Inclusive length bounds, read only by isSizeValid.
     */
    private final int dataSizeMin;
    private final int dataSizeMax;

    private Type2DCode(final int dataSizeMin, final int dataSizeMax) {
        this.dataSizeMin = dataSizeMin;
        this.dataSizeMax = dataSizeMax;
    }

    /**
     * Check size of data is valid.
     * @param size size of data
     * @return true : valid, false : invalid
     */
    public boolean isSizeValid(final int size) {
        // Both ends are inclusive: with bounds 1 and 255, lengths 1 and 255 pass and 0 and 256
        // fail.
        return size >= this.dataSizeMin && size <= this.dataSizeMax;
    }

    /**
     * Generate command of 2D code
     * @param data         Data to print
     * @param mode         Mode of 2D code
     * @param moduleSize   Module size of 2D code
     * @param moduleHeight Module height
     * @param col          Column
     * @param row          Row of PDF417
     * @param errorCorrect Error correction level
     * @return command of 2D code
     * @throws IllegalStateException if a parameter or the data is invalid
     */
    public abstract byte[] generateCmd(final byte[] data,
                                       final Mode2Dcode mode,
                                       final ModuleSize2Dcode moduleSize,
                                       final int moduleHeight,
                                       final int col,
                                       final int row,
                                       final ErrorCorrect2Dcode errorCorrect) throws IllegalStateException;

    /**
     * Calculate the size of cell as per Type of 2DCode and Module size.
     * @param type       type of 2D code
     * @param moduleSize size of module
     * @return value to use
     */
    public static int getModuleSize(final Type2DCode type, final ModuleSize2Dcode moduleSize) {
        // DEFAULT resolves to 4 for PDF417 and to 6 for every other type; any other size returns
        // its own value with no range check.
        if (moduleSize == ModuleSize2Dcode.MODULE_SIZE_2DCODE_DEFAULT) {
            return (type == TYPE_2DCODE_PDF417) ? 4 : 6;
        } else {
            return moduleSize.getValue();
        }
    }

    /**
     * Convert a used collection object to array object.
     * @param src must be filled
     * @return generated array object
     */
    private static byte[] getBytes(final List<Byte> src) {
        // Copies the bytes in list order, so the command comes out in the order the bytes were
        // appended.
        final byte[] dst = new byte[src.size()];
        for (int i = 0; i < dst.length; i++) {
            dst[i] = (byte) src.get(i);
        }
        return dst;
    }

    private static void checkIsDigit(final byte[] data) throws IllegalStateException {
        // Checks the whole array; an empty array passes.
        checkIsDigit(data, 0, data.length);
    }

    private static boolean checkIsDigit(final byte data) {
        // True only for ASCII '0' to '9' (0x30 to 0x39).
        return data >= '0' && data <= '9';
    }

    private static void checkIsDigit(final byte[] data, final int offset, final int len) throws IllegalStateException {
        int i = offset;
        // The end index is the smaller of offset + len and data.length: with 10 bytes, offset 0
        // and len 15, only indices 0 to 9 are checked.
        for (int size = (data.length < offset + len) ? data.length : offset + len; i < size; i++) {
            if (!checkIsDigit(data[i])) {
                // The first bad byte is logged with its index and hex value and then thrown, which
                // stops the check.
                final String message = String.format("Invalid data at index %d: %02x", i, data[i]);
                Logging.e(TAG, "", message);
                throw new IllegalStateException(message);
            }
        }
    }

    private static void checkIsDigitOrCharacter(final byte[] data, final int offset, final int len) throws IllegalStateException {
        //Digit or Character
        final Set<Byte> charSet = new HashSet<>();
        int i = offset;
        // The end is clamped in the same way; the MaxiCode mode 3 call, with offset 6 and len 6,
        // checks indices 6 to 11.
        for (int size = (data.length < offset + len) ? data.length : offset + len; i < size; i++) {
            // uppercase
            for (byte c = 'A'; c <= 'Z'; c++) {
                charSet.add(c);
            }
            // lowercase
            for (byte c = 'a'; c <= 'z'; c++) {
                charSet.add(c);
            }
            // Digit
            for (byte c = '0'; c <= '9'; c++) {
                charSet.add(c);
            }

            // Check character.
            if (!charSet.contains(data[i])) {
                // This message gives only the byte in hex, not its index.
                final String message = String.format("invalid char: %02x", data[i]);
                Logging.e(TAG, "", message);
                throw new IllegalStateException(message);
            }
            charSet.clear();
        }
    }

    private static void checkIsGs1ExpandedData(final byte[] data) throws IllegalStateException {

        // The allowed set is built once per call and then tested against every data byte.
        final Set<Byte> charSet = new HashSet<>();

        // space ! "
        for (byte c = 32; c <= 34; c++) {
            charSet.add(c);
        }

        // % & ' ( ) * + , - . / 0-9 : ; < = > ?
        for (byte c = 37; c <= 63; c++) {
            charSet.add(c);
        }

        // A-Z
        for (byte c = 'A'; c <= 'Z'; c++) {
            charSet.add(c);
        }

        charSet.add((byte) '_');

        // a-z {
        for (byte c = 'a'; c <= '{'; c++) {
            charSet.add(c);
        }

        // This rejects '#', '$', '@', '[', backslash, ']', '^', '`', '|', '}', '~', control bytes
        // and every byte above 0x7f (negative as a Java byte).
        for (byte d : data) {
            if (!charSet.contains(d)) {
                final String message = String.format("invalid char: %02x", d);
                Logging.e(TAG, "", message);
                throw new IllegalStateException(message);
            }
        }
    }
}
