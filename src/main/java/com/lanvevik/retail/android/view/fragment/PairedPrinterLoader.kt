/*
 * Looks up the stored printer record by the paired device's Bluetooth address and copies its
 * manufacturer and printerModel onto the list entry at position; if no record exists, the entry
 * stays unchanged.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

fun BluetoothFragment.loadPairedPrinterInfo(position: Int): Boolean {
    val key: String = (arrayListPairedBluetooth[position] as CustomBluetoothDevice).bluetoothDevice.address
    viewModel.getPrinterPlain(key)?.let {
        (arrayListPairedBluetooth[position] as CustomBluetoothDevice).manufacturer =
            it.manufacturer
        (arrayListPairedBluetooth[position] as CustomBluetoothDevice).printerModel = it.printerModel
    }
    // Returns true whether or not a record was found.
    return true
}
