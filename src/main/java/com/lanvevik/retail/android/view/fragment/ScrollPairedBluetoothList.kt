/*
 * Redraws the whole paired-device list and scrolls back to its first item.
 */
package com.lanvevik.retail.android.view.fragment

private suspend fun BluetoothFragment.scrollPairedBluetoothList() {
        bluetoothPairedAdapter.notifyDataSetChanged()
        bluetoothPairedView.scrollToPosition(0)
    }
