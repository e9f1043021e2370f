package com.lanvevik.retail.android.domain

/**
 * Printer device types
 */
enum class PrinterTypes {
    /**
     * Declaration order sets the ordinals: WIFI is 0, BLUETOOTH is 1.
     */
    WIFI, BLUETOOTH
}
