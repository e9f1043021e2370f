/*
 * After a 500 ms pause, lets touches reach the activity window again, refreshes the printer
 * settings list and hides the progress overlay by making its layout GONE and clearing its message.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.activity.MainActivity

import kotlinx.coroutines.delay

internal class ZebraAction2HideProgressCoroutine(private val fragment: SettingZebraFragment) {

    suspend operator fun invoke() {
        // Everything after this wait changes views, so this coroutine must resume on the main
        // thread.
        delay(500)

        (fragment.activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // Redraws every row so the list shows whatever its data holds now.
        fragment.printerSettingAdapter.notifyDataSetChanged()
        fragment.view!!.findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)!!.visibility = View.GONE
        fragment.view!!.findViewById<TextView>(R.id.zebra_setting_progress_message)!!.text = ""
    }
}
