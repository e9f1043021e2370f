/*
 * Redraws the paired list, scrolls to its top entry and updates view visibility.
 */
package com.lanvevik.retail.android.view.fragment

suspend fun refreshPairedListUi(fragment: BluetoothFragment) {
    fragment.bluetoothPairedAdapter.notifyDataSetChanged()
    fragment.bluetoothPairedView.scrollToPosition(0)
    fragment.updateViewVisibility()
}
