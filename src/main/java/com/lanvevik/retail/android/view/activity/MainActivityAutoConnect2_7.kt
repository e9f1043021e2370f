/*
 * Stores a chosen Bluetooth device in the view model as the connected printer, working on the IO
 * dispatcher. Once that work has returned, it refreshes the page-size list from the connected
 * printer.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun MainActivity.autoConnect2_7(newCustomBluetooth: CustomBluetoothDevice) {
    val job = GlobalScope.async(Dispatchers.IO) {
        Log.e(TAG, "#2 true, true, ${newCustomBluetooth.bluetoothDevice.type}, ${newCustomBluetooth.manufacturer}, ${newCustomBluetooth.printerModel}, ${newCustomBluetooth.nickName}, ${newCustomBluetooth.bluetoothDevice.address}")

        viewModel.updateAppControl_Bluetooth(
            true,
            true,
            newCustomBluetooth.bluetoothDevice.type,
            newCustomBluetooth.manufacturer,
            newCustomBluetooth.printerModel,
            newCustomBluetooth.nickName,
            newCustomBluetooth.bluetoothDevice.address
        )
        true
    }
    // The block ends in true unless a call throws. If one throws, await rethrows and the refresh
    // is skipped, so await here only makes the refresh run after the connection fields are stored.
    if (job.await()) {
        viewModel.updateAppControl_PageSizeListFromConnectedPrinter()
    }
}
