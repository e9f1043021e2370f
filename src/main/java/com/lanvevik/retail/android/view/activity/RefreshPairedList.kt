package com.lanvevik.retail.android.view.activity

/**
 * Scrolls back to the top, where the connected printers are placed after sorting.
 */
internal fun BluetoothActivity.refreshPairedListUi()
{
    bluetoothPairedAdapter.notifyDataSetChanged()
    // Show the top of the list after the full redraw.
    binding.pairedBluetoothRecyclerview.scrollToPosition(0)

    // update if there is no paired Bluetooth
    updateViewVisibility()
}
