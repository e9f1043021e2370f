/*
 * Shows the Zebra settings progress overlay with a loading message and blocks touches on the
 * activity's window. The fragment must be attached to MainActivity and have a view, since both are
 * cast or unwrapped without checks.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

class UpdatePrinterLanguageShowProgress(private val fragment: SettingZebraFragment) {
    operator fun invoke(scope: CoroutineScope) {
        val window = (fragment.activity as MainActivity).window
        // Touches stay blocked until FLAG_NOT_TOUCHABLE is cleared from this window.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        val progressLayout = fragment.view!!.findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)
        progressLayout.visibility = View.VISIBLE
        val progressMessage = fragment.view!!.findViewById<TextView>(R.id.zebra_setting_progress_message)
        progressMessage.text = "Loading..."
    }
}
