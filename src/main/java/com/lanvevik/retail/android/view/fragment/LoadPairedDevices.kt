/*
 * Builds CustomBluetoothDevice entries for each paired Bluetooth device and sorts them into
 * arrayListPairedBluetooth. Each device's MAC address is looked up in the stored printer records
 * through the view model. The saved app-control record decides whether an entry is flagged as the
 * current connected Bluetooth printer. Entries are appended, so anything already in the list
 * stays.
 */
package com.lanvevik.retail.android.view.fragment

import android.bluetooth.BluetoothDevice

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

fun BluetoothFragment.loadPairedDevices(tempPairedBluetoothList: ArrayList<BluetoothDevice>): Boolean {
    // Read once before the loop. It must be non-null whenever any device has a stored printer
    // record, because the match check dereferences it with !!.
    val appControlEntity = viewModel.getAppControlPlain()
    for (device in tempPairedBluetoothList) {
        //페어링된 프린터 관련 정보 가져오기(db)
        val address = device.address
        // Null means no saved printer record for this device, so it is added with empty
        // manufacturer, model and name strings.
        val printerEntity = viewModel.getPrinterPlain(address)
        if (printerEntity != null) {
            val address1 = printerEntity.address
            // A device counts as the current printer only if its stored address equals the
            // app-control MAC address and the control record is marked connected.
            if (address1 == appControlEntity!!.macAddress && appControlEntity.isConnected) {
                // Only this branch passes true for the two flags. A matched printer on a
                // non-Bluetooth connection gets the same all-false flags as an unmatched one.
                if (appControlEntity.isBluetooth) {
                    // Every entry is stamped 35 seconds before now; for example, now = 1,000,000
                    // ms gives 965,000.
                    arrayListPairedBluetooth.add(
                            CustomBluetoothDevice(
                                    device,
                                    printerEntity.manufacturer,
                                    printerEntity.printerModel,
                                    printerEntity.friendly_name,
                                    true,
                                    true,
                                    false,
                                    System.currentTimeMillis() - 35000
                            )
                    )
                } else {
                    arrayListPairedBluetooth.add(
                            CustomBluetoothDevice(
                                    device,
                                    printerEntity.manufacturer,
                                    printerEntity.printerModel,
                                    printerEntity.friendly_name,
                                    false,
                                    false,
                                    false,
                                    System.currentTimeMillis() - 35000
                            )
                    )
                }
            } else {
                arrayListPairedBluetooth.add(
                        CustomBluetoothDevice(
                                device,
                                printerEntity.manufacturer,
                                printerEntity.printerModel,
                                printerEntity.friendly_name,
                                false,
                                false,
                                false,
                                System.currentTimeMillis() - 35000
                        )
                )
            }
        } else {
            arrayListPairedBluetooth.add(
                    CustomBluetoothDevice(
                            device,
                            "",
                            "",
                            "",
                            false,
                            false,
                            false,
                            System.currentTimeMillis() - 35000
                    )
            )
        }
    }

    //arrayList 정렬(최근 접속순)
    if (arrayListPairedBluetooth.size > 0) {
        // Sorts descending by discoverState, then connState, then discoveredTime. The wrapper
        // breaks any remaining ties by printerModel, also descending.
        arrayListPairedBluetooth.sortWith(
                ThenByPrinterModelDescending(
                        compareByDescending<CustomBluetoothDevice> { it.discoverState }
                                .thenByDescending { it.connState }
                                .thenByDescending { it.discoveredTime }
                )
        )
    }

    // Always returns true; the filled and sorted list is the real output.
    return true
}
