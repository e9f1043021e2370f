/*
 * Module size choices for 2D codes; getValue returns the number in the name, 2 through 16, or -1
 * for MODULE_SIZE_2DCODE_DEFAULT.
 */
package com.brilavik.sdk.mobileprinter;

public enum ModuleSize2Dcode {

    /**
     * -1 is a marker rather than a size, so arithmetic on getValue has to treat it apart;
     * multiplying it by a width would give a negative result.
     */
    MODULE_SIZE_2DCODE_DEFAULT {
        public int getValue() {
            return -1;
        }
    },

    /**
     * The smallest numeric size is 2; no constant yields 1.
     */
    MODULE_SIZE_2DCODE_2 {
        public int getValue() {
            return 2;
        }
    },
    MODULE_SIZE_2DCODE_3 {
        public int getValue() {
            return 3;
        }
    },
    MODULE_SIZE_2DCODE_4 {
        public int getValue() {
            return 4;
        }
    },
    MODULE_SIZE_2DCODE_5 {
        public int getValue() {
            return 5;
        }
    },
    MODULE_SIZE_2DCODE_6 {
        public int getValue() {
            return 6;
        }
    },
    MODULE_SIZE_2DCODE_7 {
        public int getValue() {
            return 7;
        }
    },
    MODULE_SIZE_2DCODE_8 {
        public int getValue() {
            return 8;
        }
    },
    MODULE_SIZE_2DCODE_9 {
        public int getValue() {
            return 9;
        }
    },
    MODULE_SIZE_2DCODE_10 {
        public int getValue() {
            return 10;
        }
    },
    MODULE_SIZE_2DCODE_11 {
        public int getValue() {
            return 11;
        }
    },
    MODULE_SIZE_2DCODE_12 {
        public int getValue() {
            return 12;
        }
    },
    MODULE_SIZE_2DCODE_13 {
        public int getValue() {
            return 13;
        }
    },
    MODULE_SIZE_2DCODE_14 {
        public int getValue() {
            return 14;
        }
    },
    MODULE_SIZE_2DCODE_15 {
        public int getValue() {
            return 15;
        }
    },
    /**
     * For every numeric constant getValue equals ordinal() + 1, e.g. MODULE_SIZE_2DCODE_16 has
     * ordinal 15.
     */
    MODULE_SIZE_2DCODE_16 {
        public int getValue() {
            return 16;
        }
    };

    public abstract int getValue();
}
