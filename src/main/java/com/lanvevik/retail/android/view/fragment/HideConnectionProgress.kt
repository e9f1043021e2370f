/*
 * Waits two seconds, then hides the fragment's connection progress overlay, clears its message and
 * lets the activity window take touches again.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.activity.MainActivity
import kotlinx.coroutines.delay

suspend fun BluetoothFragment.hideConnectionProgress() {
    delay(2000)
    view!!.findViewById<RelativeLayout>(R.id.connection_progress_layout).visibility = View.GONE
    // The next step clears FLAG_NOT_TOUCHABLE, so the window receives touch events again.
    view!!.findViewById<TextView>(R.id.connection_progress_message).text = ""
    (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}
