/*
 * Redraws the paired-device list and clears the paired swipe layout's refreshing state.
 */
package com.lanvevik.retail.android.view.activity

fun BluetoothActivity.refreshDoneJob() {

    bluetoothPairedAdapter.notifyDataSetChanged()

    binding.swipeLayoutPaired.isRefreshing = false

}
