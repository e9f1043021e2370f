/*
 * Turns the system's paired Bluetooth devices into CustomBluetoothDevice entries appended to
 * arrayListPairedBluetooth. Each entry takes its names from any printer saved under the same
 * address. The one saved printer that AppControl reports as connected is built with two true flags
 * instead of false. The list is then sorted so entries whose connState is true come first.
 */
package com.lanvevik.retail.android.view.activity

import android.bluetooth.BluetoothDevice

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

internal fun BluetoothActivity.addPairedDevices(
        tempPairedBluetoothList: ArrayList<BluetoothDevice>
): Boolean {

    // get AppControl info, to update connected state as well
    val appControl = viewModel.getAppControlPlain()

    // Entries are appended in the input order, so before sorting the list follows
    // tempPairedBluetoothList.
    for (device: BluetoothDevice in tempPairedBluetoothList) {
        val savedPrinter = viewModel.getPrinterPlain(device.address)

        // appControl is dereferenced with !! only on this branch, so a null AppControl throws once
        // any paired device has a saved printer.
        if (savedPrinter != null) {
            // the saved printer that AppControl reports as connected is marked so
            if (savedPrinter.address == appControl!!.macAddress && appControl.isConnected)
                arrayListPairedBluetooth.add(CustomBluetoothDevice(
                        device,
                        savedPrinter.manufacturer,
                        savedPrinter.printerModel,
                        savedPrinter.friendly_name,
                        true,
                        true,
                        false,
                        System.currentTimeMillis() - 35000))
            else arrayListPairedBluetooth.add(CustomBluetoothDevice(
                    device,
                    savedPrinter.manufacturer,
                    savedPrinter.printerModel,
                    savedPrinter.friendly_name,
                    false,
                    false,
                    false,
                    System.currentTimeMillis() - 35000))
        } else {
            // Paired devices with no saved printer get empty names and all flags false.
            arrayListPairedBluetooth.add(CustomBluetoothDevice(
                    device,
                    "",
                    "",
                    "",
                    false,
                    false,
                    false,
                    System.currentTimeMillis() - 35000))
        }
    } // end for

    // order so that the connected ones stay on top
    if (arrayListPairedBluetooth.size > 1)
        // Sorting descending on a Boolean puts true before false, and the stable sort keeps the
        // paired order within each group.
        arrayListPairedBluetooth.sortByDescending { it.connState }

    // The result is always true.
    return true
}
