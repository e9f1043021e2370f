/*
 * Lists the 2D symbologies and, for Data Matrix, fixed symbol sizes; each constant reports rows
 * and columns through getRow and getCol and checks a data length through isSizeValid. Every
 * isSizeValid delegates to the per-constant field type, a private Type holding an inclusive
 * minimum and maximum, so constants sharing a Type share limits whatever their symbol size. getRow
 * and getCol return -1 where no size applies, 0 for MODE_2DCODE_DATA_MATRIX_AUTO, and the symbol's
 * rows and columns otherwise. The type field is declared after the methods in each constant body
 * but is set when the constant is created.
 */
package com.brilavik.sdk.mobileprinter;

public enum Mode2Dcode {

    /**
     * QR model 1 and model 2 share Type.QRCode, so both accept data lengths 1 to 7089; rows and
     * columns are -1, as for the MaxiCode, PDF417 and NONE constants.
     */
    MODE_2DCODE_QR_CODE_MODEL1{ public int getRow() { return -1; }; public int getCol() { return -1; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.QRCode; },
    MODE_2DCODE_QR_CODE_MODEL2{ public int getRow() { return -1; }; public int getCol() { return -1; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.QRCode; },

    /**
     * Square Data Matrix sizes all share Type.DataMatrix, so the length check ignores the symbol
     * size: DATA_MATRIX_10_10.isSizeValid(3116) is true just as for 144_144. getRow and getCol
     * return the same number for each square.
     */
    MODE_2DCODE_DATA_MATRIX_10_10{ public int getRow() { return 10; }; public int getCol() { return 10; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_12_12{ public int getRow() { return 12; }; public int getCol() { return 12; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_14_14{ public int getRow() { return 14; }; public int getCol() { return 14; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_16_16{ public int getRow() { return 16; }; public int getCol() { return 16; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_18_18{ public int getRow() { return 18; }; public int getCol() { return 18; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_20_20{ public int getRow() { return 20; }; public int getCol() { return 20; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_22_22{ public int getRow() { return 22; }; public int getCol() { return 22; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_24_24{ public int getRow() { return 24; }; public int getCol() { return 24; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_26_26{ public int getRow() { return 26; }; public int getCol() { return 26; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_32_32{ public int getRow() { return 32; }; public int getCol() { return 32; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_36_36{ public int getRow() { return 36; }; public int getCol() { return 36; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_40_40{ public int getRow() { return 40; }; public int getCol() { return 40; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_44_44{ public int getRow() { return 44; }; public int getCol() { return 44; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_48_48{ public int getRow() { return 48; }; public int getCol() { return 48; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_52_52{ public int getRow() { return 52; }; public int getCol() { return 52; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_64_64{ public int getRow() { return 64; }; public int getCol() { return 64; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_72_72{ public int getRow() { return 72; }; public int getCol() { return 72; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_80_80{ public int getRow() { return 80; }; public int getCol() { return 80; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_88_88{ public int getRow() { return 88; }; public int getCol() { return 88; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_96_96{ public int getRow() { return 96; }; public int getCol() { return 96; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_104_104{ public int getRow() { return 104; }; public int getCol() { return 104; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    /**
     * Only the listed squares exist; for example there is no 28_28 or 30_30 constant.
     */
    MODE_2DCODE_DATA_MATRIX_120_120{ public int getRow() { return 120; }; public int getCol() { return 120; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_132_132{ public int getRow() { return 132; }; public int getCol() { return 132; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_144_144{ public int getRow() { return 144; }; public int getCol() { return 144; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },

    /**
     * Rectangular sizes follow, with getRow returning the smaller figure: 8×18, 8×32, 12×26,
     * 12×36, 16×36 and 16×48.
     */
    MODE_2DCODE_DATA_MATRIX_8_18{ public int getRow() { return 8; }; public int getCol() { return 18; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_8_32{ public int getRow() { return 8; }; public int getCol() { return 32; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },

    MODE_2DCODE_DATA_MATRIX_12_26{ public int getRow() { return 12; }; public int getCol() { return 26; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_12_36{ public int getRow() { return 12; }; public int getCol() { return 36; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },

    MODE_2DCODE_DATA_MATRIX_16_36{ public int getRow() { return 16; }; public int getCol() { return 36; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },
    MODE_2DCODE_DATA_MATRIX_16_48{ public int getRow() { return 16; }; public int getCol() { return 48; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },

    /**
     * AUTO returns 0 for rows and columns, a value distinct from the -1 of non-Data Matrix
     * constants, and uses the same 1 to 3116 length limits as the fixed sizes.
     */
    MODE_2DCODE_DATA_MATRIX_AUTO{ public int getRow() { return 0; }; public int getCol() { return 0; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.DataMatrix; },

    /**
     * Each MaxiCode mode has its own Type with its own lower bound: a length of 15 fails mode 2
     * (minimum 16) but passes mode 3 (minimum 13).
     */
    MODE_2DCODE_MAXI_CODE_2{ public int getRow() { return -1; }; public int getCol() { return -1; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.MaxiCode_mode2; },
    MODE_2DCODE_MAXI_CODE_3{ public int getRow() { return -1; }; public int getCol() { return -1; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.MaxiCode_mode3; },
    MODE_2DCODE_MAXI_CODE_4{ public int getRow() { return -1; }; public int getCol() { return -1; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.MaxiCode_mode4; },
    MODE_2DCODE_MAXI_CODE_5{ public int getRow() { return -1; }; public int getCol() { return -1; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.MaxiCode_mode5; },

    /**
     * Standard and compact PDF417 share Type.PDF417 and accept lengths 1 to 499.
     */
    MODE_2DCODE_PDF417_STANDARD{ public int getRow() { return -1; }; public int getCol() { return -1; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.PDF417; },
    MODE_2DCODE_PDF417_COMPACT{ public int getRow() { return -1; }; public int getCol() { return -1; }; public boolean isSizeValid(int size){ return type.isSizeValid(size); }; Type type = Type.PDF417; },

    /**
     * With a null type the guard makes isSizeValid return false for every length instead of
     * dereferencing null, so no data length passes for NONE.
     */
    MODE_2DCODE_NONE{ public int getRow() { return -1; }; public int getCol() { return -1; }; public boolean isSizeValid(int size){ return type != null && type.isSizeValid(size); }; Type type = null; };

    public abstract int getRow();

    public abstract int getCol();

    /**
     * Both bounds are inclusive, and since every minimum is at least 1, a zero or negative length
     * fails for all constants.
     */
    public abstract boolean isSizeValid(int size);

    /**
     * Private nested enum; its private isSizeValid is still callable from the constant bodies
     * because Java grants access to private members throughout the top-level class.
     */
    private enum Type {
        /**
         * Each entry is (minimum, maximum) data length.
         */
        QRCode(1, 7089),
        DataMatrix(1, 3116),
        /**
         * The MaxiCode modes differ: mode 2 needs at least 16 and allows 153, mode 3 needs 13 and
         * allows 150, while modes 4 and 5 both allow 1 to 138.
         */
        MaxiCode_mode2(16, 153),
        MaxiCode_mode3(13, 150),
        MaxiCode_mode4(1, 138),
        MaxiCode_mode5(1, 138),
        PDF417(1, 499);

        private final int dataSizeMin;
        private final int dataSizeMax;

        Type(int dataSizeMin, int dataSizeMax)
        {
            this.dataSizeMin = dataSizeMin;
            this.dataSizeMax = dataSizeMax;
        }

        /**
         * Trace for DataMatrix(1, 3116): 0 gives false, 1 and 3116 give true, 3117 gives false.
         */
        private boolean isSizeValid(int size)
        {
           return size >= dataSizeMin && size <= dataSizeMax;
        }
    }
}
