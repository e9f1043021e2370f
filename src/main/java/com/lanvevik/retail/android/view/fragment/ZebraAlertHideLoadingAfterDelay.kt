/*
 * Suspending helper that waits 500 ms, makes the activity window touchable again and hides the
 * progress overlay; unlike the two finish helpers, it leaves the printer settings adapter
 * untouched.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.activity.MainActivity
import kotlinx.coroutines.delay

suspend fun SettingZebraFragment.zebraAlertHideLoadingAfterDelay() {
    delay(500)
    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    val pgsBar =
        requireView().findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)
    pgsBar.visibility = View.GONE
    val progressMessage =
        requireView().findViewById<TextView>(R.id.zebra_setting_progress_message)
    progressMessage.text = ""
}
