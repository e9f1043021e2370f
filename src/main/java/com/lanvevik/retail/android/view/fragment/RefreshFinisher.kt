/*
 * Redraws the paired list and stops the swipe-refresh spinner; view!! throws if the fragment has
 * no view.
 */
package com.lanvevik.retail.android.view.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvevik.retail.android.R

fun BluetoothFragment.finishRefresh() {
    bluetoothPairedAdapter.notifyDataSetChanged()
    view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_layout_discovered).isRefreshing = false
}
