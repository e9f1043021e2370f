package com.lanvevik.retail.android.view.activity

private suspend fun BluetoothActivity.refreshPairedList()
{
    bluetoothPairedAdapter.notifyDataSetChanged()
    // Show the top of the list after the full redraw.
    binding.pairedBluetoothRecyclerview.scrollToPosition(0)
    updateViewVisibility()
}
