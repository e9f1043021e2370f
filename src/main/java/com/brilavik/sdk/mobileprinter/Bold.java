/*
 * Bold choices: CURRENT, OFF and ON, with no attached values.
 */
package com.brilavik.sdk.mobileprinter;

public enum Bold {

    CHAR_BOLD_CURRENT,

    CHAR_BOLD_OFF,

    CHAR_BOLD_ON
}
