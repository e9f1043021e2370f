/*
 * Lists 1D barcode types, each with a command value, a character rule, inclusive data length
 * bounds and module height bounds. isSizeValid and isDataValid let code check data before using a
 * type; they return false rather than throw, and the rules log the first bad byte. Character rules
 * live in the private Strategy enum, and several constants share one rule; for example, every
 * numeric type uses NUMBERS.
 */
package com.brilavik.sdk.mobileprinter;

import com.brilavik.sdk.mobileprinter.utility.Logging;

import java.util.HashSet;
import java.util.Set;

public enum TypeBarcode {

    /**
     * UPC-A and UPC-E accept the same 11 to 12 digits and differ only in their command value.
     */
    TYPE_BARCODE_UPC_A(0x41, Strategy.NUMBERS, 11, 12, 1, 0xff),
    TYPE_BARCODE_UPC_E(0x42, Strategy.NUMBERS, 11, 12, 1, 0xff),
    TYPE_BARCODE_JAN13(0x43, Strategy.NUMBERS, 12, 13, 1, 0xff),
    TYPE_BARCODE_JAN8(0x44, Strategy.NUMBERS, 7, 8, 1, 0xff),
    TYPE_BARCODE_CODE39(0x45, Strategy.CHARACTERS1, 1, 150, 1, 0xff),
    TYPE_BARCODE_ITF(0x46, Strategy.NUMBERS, 2, 150, 1, 0xff),
    TYPE_BARCODE_CODABAR(0x47, Strategy.CHARACTERS4, 3, 150, 1, 0xff),
    TYPE_BARCODE_CODE128(0x49, Strategy.CHARACTERS3, 2, 150, 1, 0xff),
    TYPE_BARCODE_CODE93(0x48, Strategy.CHARACTERS2, 1, 150, 1, 0xff),
    /**
     * Both add-on types send 0x57 and differ only in length: 14 to 15 digits or 17 to 18 digits.
     */
    TYPE_BARCODE_JAN13_ADDON2(0x57, Strategy.NUMBERS, 14, 15, 1, 0xff),
    TYPE_BARCODE_JAN13_ADDON5(0x57, Strategy.NUMBERS, 17, 18, 1, 0xff),
    /**
     * The three fixed-length GS1 types take exactly 13 digits, and their minimum module heights
     * are 33, 13 and 10.
     */
    TYPE_BARCODE_GS1_OMNI_DIRECTIONAL(0x4b, Strategy.NUMBERS, 13, 13, 33, 0xff),
    TYPE_BARCODE_GS1_TRUNCATED(0x4c, Strategy.NUMBERS, 13, 13, 13, 0xff),
    TYPE_BARCODE_GS1_LIMITED(0x4d, Strategy.NUMBERS, 13, 13, 10, 0xff),
    /**
     * GS1 Expanded accepts 2 to 255 bytes from the CHARACTERS5 set, with heights from 34 to 255.
     */
    TYPE_BARCODE_GS1_EXPANDED(0x4e, Strategy.CHARACTERS5, 2, 0xff, 34, 0xff);

    private static final String TAG = TypeBarcode.class.getSimpleName();

    /**
     * Command value returned by getmValue.
     */
    private final int mValue;
    private final Strategy strategy;
    private final int dataSizeMin;
    private final int dataSizeMax;
    /**
     * Height bounds are only exposed through the getters; no method here compares a height against
     * them.
     */
    private final int moduleHeightMin;
    private final int moduleHeightMax;

    private TypeBarcode(final int value,
                        final Strategy strategy,
                        final int dataSizeMin,
                        final int dataSizeMax,
                        final int moduleHeightMin,
                        final int moduleHeightMax) {
        this.mValue = value;
        this.strategy = strategy;
        this.dataSizeMin = dataSizeMin;
        this.dataSizeMax = dataSizeMax;
        this.moduleHeightMin = moduleHeightMin;
        this.moduleHeightMax = moduleHeightMax;
    }

    public int getmValue() {
        return mValue;
    }

    public int getModuleHeightMin() {
        return moduleHeightMin;
    }

    public int getModuleHeightMax() {
        return moduleHeightMax;
    }

    public boolean isSizeValid(final byte[] data) {
        // Both ends are inclusive: JAN8 accepts 7 or 8 bytes.
        return (data.length >= this.dataSizeMin && data.length <= this.dataSizeMax);
    }

    public boolean isDataValid(final byte[] data) {
        // Delegates to the type's strategy, which checks characters only and not length.
        return this.strategy.checkDataValidity(data);
    }

    /**
     * One character rule per barcode family; each rule returns true when every byte passes and
     * false at the first byte that fails.
     */
    private enum Strategy {
        NUMBERS() {
            @Override
            protected boolean checkDataValidity(final byte[] data) {
                for (byte b : data) {
                    // Only ASCII digits pass; an empty array returns true.
                    if (b < '0' || b > '9') {
                    	Logging.e(TAG, "", String.format("invalid char: %02x", b));
                        return false;
                    }
                }
                return true;
            }
        },

        CHARACTERS1() {
            @Override
            protected boolean checkDataValidity(final byte[] data) {
                final Set<Byte> charSet = new HashSet<>();

                // These seven symbols, plus digits and uppercase letters, make 43 allowed bytes;
                // lowercase is rejected.
                final byte[] symbol = {' ', '$', '%', '+', '-', '.', '/'};
                for (byte s : symbol) {
                    charSet.add(s);
                }

                // 0-9
                for (byte c = '0'; c <= '9'; c++) {
                    charSet.add(c);
                }

                // uppercase
                for (byte c = 'A'; c <= 'Z'; c++) {
                    charSet.add(c);
                }

                for (final byte b : data) {
                    if (!charSet.contains(b)) {
                    	Logging.e(TAG, "", String.format("invalid char: %02x", b));
                        return false;
                    }
                }

                return true;
            }
        },

        CHARACTERS2() {
            @Override
            protected boolean checkDataValidity(final byte[] data) {
                for (byte b : data) {
                    // The 0xff mask maps negative bytes to 0x80 to 0xff, so only 0x00 to 0x7f
                    // pass, control bytes included.
                    if ((b & 0xff) > 0x7f) {
                    	Logging.e(TAG, "", String.format("invalid char: %02x", b));
                        return false;
                    }
                }
                return true;
            }
        },

        CHARACTERS3() {
            @Override
            protected boolean checkDataValidity(final byte[] data) {
                // Every array is accepted.
                return true;
            }
        },

        CHARACTERS4() {
            @Override
            protected boolean checkDataValidity(final byte[] data) {
                // check start char
                if ((data[0] != 'A') && (data[0] != 'B') && (data[0] != 'C') && (data[0] != 'D')) {
                	Logging.e(TAG, "", String.format("invalid start char: %02x", data[0]));
                    return false;
                }

                final Set<Byte> charSet = new HashSet<>();

                final byte[] symbol = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '.', '/', ':', '$', '-'};
                for (byte s : symbol) {
                    charSet.add(s);
                }

                final int dataLen = data.length;
                int i;
                // The loop stops with i at dataLen - 1, so the next check reads the last byte: for
                // "A12B", indices 1 and 2 are checked as inner bytes and index 3 as the end byte.
                for (i = 1; i < (dataLen - 1); i++) {
                    if (!charSet.contains(data[i])) {
                    	Logging.e(TAG, "", String.format("invalid data: %02x", data[i]));
                        return false;
                    }
                }

                // check end char
                if ((data[i] != 'A') && (data[i] != 'B') && (data[i] != 'C') && (data[i] != 'D')) {
                	Logging.e(TAG, "", String.format("invalid end char: %02x", data[i]));
                    return false;
                }

                return true;
            }
        },

        CHARACTERS5() {
            @Override
            protected boolean checkDataValidity(final byte[] data) {
                // Same allowed set as checkIsGs1ExpandedData in Type2DCode: space, '!', '"', '%'
                // to '?', A to Z, '_', a to z and '{'.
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

                for (final byte b : data) {
                    if (!charSet.contains(b)) {
                    	Logging.e(TAG, "", String.format("invalid char: %02x", b));
                        return false;
                    }
                }
                return true;
            }
        };

        /**
         * Called through isDataValid with the raw barcode bytes.
         */
        protected abstract boolean checkDataValidity(byte[] s);
    }
}
