/*
 * Puts the Zebra settings screen into a busy state: the whole activity window stops taking touches
 * and the progress overlay appears with a loading message.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.activity.MainActivity

fun SettingZebraFragment.zebraAlertShowLoading() {
    (activity as MainActivity).window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    val pgsBar =
        requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)
    pgsBar.visibility = View.VISIBLE
    val progressMessage =
        requireView().findViewById<TextView>(R.id.zebra_setting_progress_message)
    progressMessage.text = "Loading..."
}
