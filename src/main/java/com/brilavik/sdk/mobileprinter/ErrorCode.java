/*
 * Result codes, each mapped to a fixed integer by getIntValue, with SUCCESS as 0. Values are not
 * contiguous, so ordinal() stops matching getIntValue after ERR_WORKAREA_NO_MEMORY:
 * ERR_FILE_INVALID has ordinal 17 but value 20.
 */
package com.brilavik.sdk.mobileprinter;

public enum ErrorCode {

    SUCCESS { public int getIntValue() { return 0; }},
    ERR_PARAM { public int getIntValue() { return 1; }},
    ERR_OPENED { public int getIntValue() { return 2; }},
    ERR_NOT_OPENED { public int getIntValue() { return 3; }},
    ERR_TIMEOUT { public int getIntValue() { return 4; }},
    ERR_OFFLINE { public int getIntValue() { return 5; }},
    ERR_CLOSE_FAIL { public int getIntValue() { return 6; }},
    ERR_NOT_MONITORING { public int getIntValue() { return 7; }},
    ERR_INIT_FAILED { public int getIntValue() { return 8; }},
    ERR_DATA_SIZE_ZERO { public int getIntValue() { return 9; }},
    ERR_OVER_MAX_DATA_SIZE { public int getIntValue() { return 10; }},
    ERR_INVALID_DATA { public int getIntValue() { return 11; }},
    ERR_INVALID_STATE { public int getIntValue() { return 12; }},
    ERR_ACCESS { public int getIntValue() { return 13; }},
    ERR_CANCELED { public int getIntValue() { return 14; }},
    ERR_WRITE_FAULT { public int getIntValue() { return 15; }},
    ERR_WORKAREA_NO_MEMORY { public int getIntValue() { return 16; }},

    /**
     * Values jump from 16 to 20 here; 22, 24 to 29 and 31 to 49 are also unused.
     */
    ERR_FILE_INVALID { public int getIntValue() { return 20; }},
    ERR_ENCODE_FAILED { public int getIntValue() { return 21; }},

    ERR_NOT_FOUND { public int getIntValue() { return 23; }},
    ERR_TRANSACTION_STOPPED { public int getIntValue() { return 30; }},

    /**
     * checkErrorStatus in AbstractManager reports every printer status flag with this single code,
     * 50.
     */
    ERR_PRINTER_STATUS_ERROR { public int getIntValue() { return 50; }};

    public abstract int getIntValue();
}
