/*
 * Re-labels every entry of the fragment's paired list from the view model's current printer
 * records, then re-sorts it the same way as handlePairedDevice. Each entry keeps its device,
 * discoverState and connState, while the remaining flag resets to false and the timestamp to now.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

suspend fun rebuildPairedList(fragment: BluetoothFragment): Boolean {
    // The snapshot lets the loop read the old entries while the shared list is cleared and
    // refilled.
    val copied = ArrayList(fragment.arrayListPairedBluetooth)
    fragment.arrayListPairedBluetooth.clear()
    for (device in copied) {
        val printer = fragment.viewModel.getPrinterPlain(device.bluetoothDevice.address)
        if (printer != null) {
            fragment.arrayListPairedBluetooth.add(
                CustomBluetoothDevice(
                    device.bluetoothDevice,
                    printer.manufacturer,
                    printer.printerModel,
                    printer.friendly_name,
                    device.discoverState,
                    device.connState,
                    false,
                    System.currentTimeMillis()
                )
            )
        } else {
            fragment.arrayListPairedBluetooth.add(
                CustomBluetoothDevice(
                    device.bluetoothDevice,
                    "",
                    "",
                    "",
                    device.discoverState,
                    device.connState,
                    false,
                    System.currentTimeMillis()
                )
            )
        }
    }
    // All keys sort descending, so connected entries come before disconnected ones when the first
    // flag is equal.
    if (fragment.arrayListPairedBluetooth.size > 0) {
        fragment.arrayListPairedBluetooth.sortWith(
            compareByDescending<CustomBluetoothDevice> { it.searchedByBarcode }
                .thenByDescending { it.connState }
                .thenByDescending { it.manufacturer }
                .thenByDescending { it.printerModel }
        )
    }
    return true
}
