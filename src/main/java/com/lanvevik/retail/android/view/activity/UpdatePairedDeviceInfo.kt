/*
 * Copies manufacturer and model from the saved printer into the paired entry at index. The
 * friendly name is left alone, and index must be in range.
 */
package com.lanvevik.retail.android.view.activity

internal fun BluetoothActivity.updatePairedDeviceInfo(index: Int): Boolean {
    val label = viewModel.getPrinterPlain(arrayListPairedBluetooth.get(index).bluetoothDevice.address)
    // Without a saved printer the entry is unchanged, yet true is still returned.
    if (label != null) {
        arrayListPairedBluetooth[index].manufacturer = label.manufacturer
        arrayListPairedBluetooth[index].printerModel = label.printerModel
    }
    return true
}
