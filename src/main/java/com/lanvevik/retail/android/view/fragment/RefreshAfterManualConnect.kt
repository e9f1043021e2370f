/*
 * Waits half a second, hides the connection progress overlay and clears its message, then calls
 * the fragment's onRefresh.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R
import kotlinx.coroutines.delay

suspend fun BluetoothFragment.refreshAfterManualConnect() {
    delay(500L)
    view!!.findViewById<RelativeLayout>(R.id.connection_progress_layout).visibility = View.GONE
    view!!.findViewById<TextView>(R.id.connection_progress_message).text = ""
    // Runs only after the overlay is already hidden.
    onRefresh()
}
