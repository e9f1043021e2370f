/*
 * Fills one paired entry's manufacturer and model from the printer record stored for its Bluetooth
 * address.
 */
package com.lanvevik.retail.android.view.fragment

private suspend fun BluetoothFragment.loadPrinterDetails(index: Int) {
    val printer = viewModel.getPrinterPlain(arrayListPairedBluetooth[index].bluetoothDevice.address)
    // Without a stored record the entry keeps its current values.
    printer?.let {
        arrayListPairedBluetooth[index].manufacturer = it.manufacturer
        arrayListPairedBluetooth[index].printerModel = it.printerModel
    }
}
