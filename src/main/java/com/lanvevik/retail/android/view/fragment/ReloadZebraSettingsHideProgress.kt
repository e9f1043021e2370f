/*
 * Hides the Zebra settings progress overlay and clears its message, using the fragment's current
 * view, which must exist.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R
import kotlinx.coroutines.CoroutineScope

class ReloadZebraSettingsHideProgress(private val fragment: SettingZebraFragment) {
    operator fun invoke(scope: CoroutineScope) {
        val progressLayout = fragment.view!!.findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)
        progressLayout.visibility = View.GONE
        val progressMessage = fragment.view!!.findViewById<TextView>(R.id.zebra_setting_progress_message)
        // Clearing the text leaves no stale message for the next time the overlay is shown.
        progressMessage.text = ""
    }
}
