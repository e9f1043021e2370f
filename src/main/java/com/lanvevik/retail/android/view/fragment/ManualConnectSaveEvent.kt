/*
 * Run as a no-argument callback, it hides and clears the fragment's connection progress display
 * and then refreshes the fragment.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R

class ManualConnectSaveEvent(private val fragment: WifiFragment) : () -> Unit {

    override fun invoke() {
        // Both lookups use view!!, so invoking this after the fragment's view is gone throws.
        fragment.view!!.findViewById<RelativeLayout>(R.id.connection_progress_layout).visibility = View.GONE
        fragment.view!!.findViewById<TextView>(R.id.connection_progress_message).text = ""
        fragment.onRefresh()
    }
}
