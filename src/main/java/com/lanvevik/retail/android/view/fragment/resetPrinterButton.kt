/*
 * Puts the printer select button back in its no-printer state, with the default label and no
 * icons.
 */
package com.lanvevik.retail.android.view.fragment

import android.widget.Button
import com.lanvevik.retail.android.R

fun PrintFragment.resetPrinterButton() {
    view!!.findViewById<Button>(R.id.print_select_printer_button).text = "Select Printer"
    // Passing zero for all four resource ids clears every compound drawable.
    view!!.findViewById<Button>(R.id.print_select_printer_button)
        .setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
}
