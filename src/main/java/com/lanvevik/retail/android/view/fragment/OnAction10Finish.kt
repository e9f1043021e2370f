/*
 * Suspending teardown for the Zebra settings screen: after a half-second pause it makes the host
 * activity window touchable again, refreshes the printer settings list and hides the progress
 * overlay.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.activity.MainActivity
import kotlinx.coroutines.delay

suspend fun SettingZebraFragment.onAction10Finish() {
    delay(500)
    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    printerSettingAdapter.notifyDataSetChanged()
    val pgsBar =
        requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)
    pgsBar.visibility = View.GONE
    val progressMessage =
        requireView().findViewById<TextView>(R.id.zebra_setting_progress_message)
    progressMessage.text = ""
}
