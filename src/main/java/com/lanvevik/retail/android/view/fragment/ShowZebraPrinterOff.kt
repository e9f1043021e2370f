/*
 * Reports that the Zebra printer is off: a snackbar asks the user to turn it on, the no-items
 * label is shown, and the progress overlay is hidden with its message cleared.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.activity.MainActivity

private suspend fun SettingZebraFragment.showZebraPrinterOff() {
    (activity as MainActivity).showSnackBar("Please turn on the Zebra printer.")
    view!!.findViewById<TextView>(R.id.printer_setting_no_connection).visibility = View.GONE
    view!!.findViewById<TextView>(R.id.printer_setting_no_items).visibility = View.VISIBLE
    printerSettingAdapter.notifyDataSetChanged()
    view!!.findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).visibility = View.GONE
    view!!.findViewById<TextView>(R.id.zebra_setting_progress_message).text = ""
}
