/*
 * Stores a chosen Bluetooth device in the view model as the connected printer, working on the IO
 * dispatcher. After that work returns, it refreshes the page-size list and sends two broadcasts:
 * one reporting this printer kind's connection and one ending automatic connection.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun MainActivity.autoConnect2_8(newCustomBluetooth: CustomBluetoothDevice) {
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
    if (job.await()) {
        viewModel.updateAppControl_PageSizeListFromConnectedPrinter()
        // Both broadcasts go out only after the page-size refresh returns. An exception from the
        // IO block stops the refresh and both broadcasts.
        broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL")
        broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_ENDED")
    }
}
