/*
 * Copies manufacturer and model from the view model's printer record into one paired Bluetooth
 * entry, found by its device address.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

suspend fun BluetoothFragment.lookupPrinter(index: Int): Boolean {
    val result = viewModel.getPrinterPlain((arrayListPairedBluetooth[index] as CustomBluetoothDevice).bluetoothDevice.address)

    // A null record leaves the entry unchanged, and true is returned either way.
    result?.run {

        (arrayListPairedBluetooth[index] as CustomBluetoothDevice).manufacturer = result.manufacturer
        (arrayListPairedBluetooth[index] as CustomBluetoothDevice).printerModel = result.printerModel
    }
    return true

}
