/*
 * Three horizontal alignment choices: left, center and right.
 */
package com.brilavik.sdk.mobileprinter;

public enum Alignment {

    ALIGN_LEFT,

    ALIGN_CENTER,

    ALIGN_RIGHT
}
