/*
 * Hides the Zebra settings progress overlay and clears its message, leaving the window touch flags
 * and the printer settings adapter unchanged.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R

fun SettingZebraFragment.hideZebraProgress() {
    val pgsBar =
        requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)
    pgsBar.visibility = View.GONE
    val progressMessage =
        requireView().findViewById<TextView>(R.id.zebra_setting_progress_message)
    // Emptied so no earlier message remains while the layout is gone.
    progressMessage.text = ""
}
