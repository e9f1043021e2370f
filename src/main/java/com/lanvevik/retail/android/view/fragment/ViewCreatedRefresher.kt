/*
 * Redraws the paired list, scrolls back to its first item, then updates the view visibility.
 */
package com.lanvevik.retail.android.view.fragment

fun BluetoothFragment.refreshPairedList() {
    bluetoothPairedAdapter.notifyDataSetChanged()
    bluetoothPairedView.scrollToPosition(0)

    updateViewVisibility()
}
