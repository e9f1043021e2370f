/*
 * Stores a chosen Bluetooth device in the view model as the connected printer, then opens the
 * shared port instance to the device's address, all on the IO dispatcher. After that block
 * returns, it refreshes the page-size list and broadcasts a connected action followed by an
 * auto-connection-ended action.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.printer.sewoo.BluetoothPortSewoo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

suspend fun MainActivity.autoConnect2_9(newCustomBluetooth: CustomBluetoothDevice) {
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
        // The Sewoo settings page shows its row while this port is connected; a printer out of reach leaves it closed.
        connSewoo = BluetoothPortSewoo.getInstance().apply { runCatching { connect(newCustomBluetooth.bluetoothDevice.address) } }
        true
    }
    if (job.await()) {
        viewModel.updateAppControl_PageSizeListFromConnectedPrinter()
        broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO")
        broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_ENDED")
    }
}
