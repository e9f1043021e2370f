/*
 * Hides the fragment's connection progress panel and blanks its message text, so no stale status
 * shows when the panel appears again.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R

internal fun WifiFragment.hideConnectionProgress() {
    val layoutConnectionProgress = view!!.findViewById<RelativeLayout>(R.id.connection_progress_layout)
    layoutConnectionProgress.visibility = View.GONE
    view!!.findViewById<TextView>(R.id.connection_progress_message).text = ""
}
