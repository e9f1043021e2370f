/*
 * Labels the printer select button with the chosen printer's model and marks it with a green Wi-Fi
 * icon on its right side.
 */
package com.lanvevik.retail.android.view.fragment

import android.widget.Button
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.AppControlEntity

fun PrintFragment.showWifiPrinter(printerAppControl: AppControlEntity) {
    view!!.findViewById<Button>(R.id.print_select_printer_button).text =
        printerAppControl.printerModel
    view!!.findViewById<Button>(R.id.print_select_printer_button)
        .setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_wifi_green_24dp,
            0
        )
}
