/*
 * Hides the connection progress overlay and clears its message at once, with no delay and no
 * change to window touch flags.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R

fun BluetoothFragment.hideConnectionProgressOnClose() {
    view!!.findViewById<RelativeLayout>(R.id.connection_progress_layout).visibility = View.GONE
    view!!.findViewById<TextView>(R.id.connection_progress_message).text = ""
}
