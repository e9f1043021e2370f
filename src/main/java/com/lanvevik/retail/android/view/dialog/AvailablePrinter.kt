/*
 * Holds one printer list row: a manufacturer and a reassignable model name.
 */
package com.lanvevik.retail.android.view.dialog

data class AvailablePrinter (
        val manufacturer: String,
        var printerModel : String
)
