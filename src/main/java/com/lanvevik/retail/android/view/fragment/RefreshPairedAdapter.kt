/*
 * Redraws the paired-device adapter after its data changes, then stops the swipe-refresh spinner.
 */
package com.lanvevik.retail.android.view.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lanvevik.retail.android.R

fun BluetoothFragment.refreshPairedAdapter() {
    bluetoothPairedAdapter.notifyDataSetChanged()
    view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_layout_discovered).isRefreshing = false
}
