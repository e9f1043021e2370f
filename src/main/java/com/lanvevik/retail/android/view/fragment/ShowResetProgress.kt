/*
 * Starts the reset progress state by blocking touch on the whole window and showing the overlay
 * with a wait message; finishResetAfterDelay undoes all three changes.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.activity.MainActivity

/**
 * This must run after the view is created and on the main thread, since it edits views and the
 * window.
 */
fun SettingZebraFragment.showResetProgress() {
    (activity as MainActivity).window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    view!!.findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).visibility =
        View.VISIBLE
    view!!.findViewById<TextView>(R.id.zebra_setting_progress_message).text =
        "Printer is resetting...\nPlease wait until printer ready."
}
