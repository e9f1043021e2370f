/*
 * Clears the discover and connection flags on every paired entry and redraws the list. It then
 * hides the connection progress overlay, empties its message and lets the activity window accept
 * touches again.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.activity.MainActivity

private suspend fun BluetoothFragment.resetPairedBluetoothState() {
        for (i in arrayListPairedBluetooth.indices) {
            arrayListPairedBluetooth[i].discoverState = false
            arrayListPairedBluetooth[i].connState = false
        }
        bluetoothPairedAdapter.notifyDataSetChanged()
        updateViewVisibility()
        // view!! throws if the fragment's view no longer exists.
        view!!.findViewById<RelativeLayout>(R.id.connection_progress_layout).visibility = View.GONE
        view!!.findViewById<TextView>(R.id.connection_progress_message).text = ""
        (activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }
