/*
 * Adds a newly paired Bluetooth device to the fragment's shared paired list. It is labelled from
 * the printer record the view model finds for its address, or with empty labels if there is none.
 * The list is then re-sorted, and refreshPairedListUi redraws the list on the main dispatcher.
 */
package com.lanvevik.retail.android.view.fragment

import android.bluetooth.BluetoothDevice

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.handlePairedDevice(
    fragment: BluetoothFragment,
    device: BluetoothDevice
) {
    // The block is awaited at once, so the UI refresh below starts only after the entry is added
    // and the list sorted.
    val shouldNotify = async {
        val printer = fragment.viewModel.getPrinterPlain(device.address)
        if (printer != null) {
            fragment.arrayListPairedBluetooth.add(
                CustomBluetoothDevice(
                    device,
                    printer.manufacturer,
                    printer.printerModel,
                    printer.friendly_name,
                    true,
                    false,
                    false,
                    System.currentTimeMillis()
                )
            )
        } else {
            fragment.arrayListPairedBluetooth.add(
                CustomBluetoothDevice(
                    device,
                    "",
                    "",
                    "",
                    true,
                    false,
                    false,
                    System.currentTimeMillis()
                )
            )
        }
        // Descending order puts true flags first, and among equal flags it puts empty manufacturer
        // or model labels after any non-empty ones.
        if (fragment.arrayListPairedBluetooth.size > 0) {
            fragment.arrayListPairedBluetooth.sortWith(
                compareByDescending<CustomBluetoothDevice> { it.searchedByBarcode }
                    .thenByDescending { it.connState }
                    .thenByDescending { it.manufacturer }
                    .thenByDescending { it.printerModel }
            )
        }
        true
    }.await()
    if (shouldNotify) {
        // Adapter and view calls run on the main dispatcher; this is not awaited, so the function
        // can return before the UI updates.
        async(Dispatchers.Main) {
            refreshPairedListUi(fragment)
        }
    }
}
