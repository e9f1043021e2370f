/*
 * Copies manufacturer and model from the view model's stored printer record into each paired
 * device with a matching address. It then runs rebuildPairedList in the given scope and waits for
 * the result. If that result is true, it launches refreshPairedList on the main dispatcher.
 */
package com.lanvevik.retail.android.view.fragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun BluetoothFragment.syncPairedDevices(coroutineScope: CoroutineScope) {
    for (i in 0..arrayListPairedBluetooth.lastIndex) {
        val printer =
            viewModel.getPrinterPlain(arrayListPairedBluetooth[i].bluetoothDevice.address)
        // Devices with no stored record keep their current manufacturer and model.
        if (printer != null) {
            arrayListPairedBluetooth[i].manufacturer = printer.manufacturer
            arrayListPairedBluetooth[i].printerModel = printer.printerModel
        }
    }

    val job = coroutineScope.async {
        rebuildPairedList(this@syncPairedDevices)
    }
    // Only refresh the list on the main thread when the background job reports a change
    if (job.await()) {
        // This Deferred is never awaited, so the function can return before the refresh runs.
        @Suppress("DEFERRED_RESULT_UNUSED")
        coroutineScope.async(Dispatchers.Main) {
            this@syncPairedDevices.refreshPairedList()
        }
    }
}
