/*
 * Marks the paired device whose Bluetooth address matches the connected one, reorders the paired
 * list, and then refreshes the adapter, scrolls to the top and updates view visibility.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

fun BluetoothFragment.sortPairedDevices(connectedBluetooth: CustomBluetoothDevice) {
    for (i in 0..arrayListPairedBluetooth.lastIndex) {
        // connState becomes true only where the addresses are equal, and every other entry is
        // reset to false.
        arrayListPairedBluetooth[i].connState = (arrayListPairedBluetooth[i].bluetoothDevice.address == connectedBluetooth.bluetoothDevice.address)
    }

    if (arrayListPairedBluetooth.size > 0) {
        // All keys sort descending: higher searchedByBarcode values come first, then connected
        // devices (true before false), then manufacturer and printerModel in reverse order.
        arrayListPairedBluetooth.sortWith(compareByDescending<CustomBluetoothDevice> { it.searchedByBarcode }
            .thenByDescending { it.connState }.thenByDescending { it.manufacturer }
            .thenByDescending { it.printerModel })
    }

    bluetoothPairedAdapter.notifyDataSetChanged()
    // Scrolls to the top so the first entry after sorting is in view.
    bluetoothPairedView.scrollToPosition(0)

    updateViewVisibility()
}
