/*
 * Redraws the paired list and stops the swipe-refresh spinner.
 */
package com.lanvevik.retail.android.view.activity

internal fun BluetoothActivity.finishPairedRefresh() {
    bluetoothPairedAdapter.notifyDataSetChanged()
    binding.swipeLayoutPaired.isRefreshing = false
}
