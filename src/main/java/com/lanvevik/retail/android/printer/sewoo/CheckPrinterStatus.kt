/*
 * Reduces an ESC/POS printer's state to one code: a nonzero printerCheck() result is returned
 * unchanged, otherwise status() bits are tested in order, so a status of 0x30 (cover open plus
 * paper empty) returns 16, not 32.
 */
package com.lanvevik.retail.android.printer.sewoo

import com.sewoo.jpos.printer.ESCPOSPrinter

class CheckPrinterStatus {

    private var returnValue = 0

    fun PrinterStatus(posPtr: ESCPOSPrinter): Int {

        returnValue = posPtr.printerCheck()

        if (returnValue == 0) {

            returnValue = posPtr.status()

            // Status bits: 0x10 cover open, 0x20 paper empty, 0x08 paper near empty
            return if (returnValue == 0) {
                returnValue

            } else if ((returnValue and 0x10) > 0) {
                16

            } else if ((returnValue and 0x20) > 0) {
                32

            } else if ((returnValue and 0x08) > 0) {
                8

            } else {
                // Nonzero status with none of the three tested bits also yields 0, the same code
                // as a ready printer.
                0
            }

        } else {
            return returnValue
        }
    }
}
