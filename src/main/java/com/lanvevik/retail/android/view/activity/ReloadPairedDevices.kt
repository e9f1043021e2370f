/*
 * Rebuilds the paired list in place by querying the view model again for each device's printer
 * record. Each entry keeps its discoverState and connState, and the list is re-sorted so connected
 * devices come first.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

private suspend fun BluetoothActivity.reloadPairedDevices(): Boolean
{
    // A copy is taken before clearing, because the loop reads the old entries; without it the loop
    // would see an empty list.
    val newArray = ArrayList(arrayListPairedBluetooth)
    arrayListPairedBluetooth.clear()

    newArray.forEach {
        val printerInfo = viewModel.getPrinterPlain(it.bluetoothDevice.address)
        if(printerInfo != null)
            arrayListPairedBluetooth.add(
                CustomBluetoothDevice(
                    it.bluetoothDevice,
                    printerInfo.manufacturer,
                    printerInfo.printerModel,
                    printerInfo.friendly_name,
                    it.discoverState,
                    it.connState,
                    false,
                    System.currentTimeMillis()
                )
            )
        else
        {
            arrayListPairedBluetooth.add(
                CustomBluetoothDevice(
                    it.bluetoothDevice,
                    "",
                    "",
                    "",
                    it.discoverState,
                    it.connState,
                    false,
                    System.currentTimeMillis()
                )
            )
        }
    }

    // Sorting is skipped for lists of zero or one entry.
    if(arrayListPairedBluetooth.count() > 1) arrayListPairedBluetooth.sortByDescending { it.connState }
    return true
}
