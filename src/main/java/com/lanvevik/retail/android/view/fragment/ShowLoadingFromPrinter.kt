/*
 * Shows the shared progress overlay with a loading message; unlike showResetProgress, it leaves
 * touch input enabled.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R

fun SettingZebraFragment.showLoadingFromPrinter() {
    // The fragment's view must exist here, or the !! throws.
    view!!.findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).visibility =
        View.VISIBLE
    view!!.findViewById<TextView>(R.id.zebra_setting_progress_message).text =
        "Loading from printer...\nIf data is incorrect, please swipe to reload."
}
