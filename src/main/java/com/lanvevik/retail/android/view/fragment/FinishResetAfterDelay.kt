/*
 * Completes the reset sequence started by showResetProgress: it calls movePageTo(0) on the main
 * activity, waits five seconds, then lifts the touch block and hides and clears the progress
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

internal suspend fun SettingZebraFragment.finishResetAfterDelay() {
    (activity as MainActivity).movePageTo(0)
    // This delay suspends rather than blocking the thread, so touch input stays blocked during the
    // wait.
    delay(5000L)
    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    view!!.findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).visibility =
        View.GONE
    view!!.findViewById<TextView>(R.id.zebra_setting_progress_message).text = ""
}
