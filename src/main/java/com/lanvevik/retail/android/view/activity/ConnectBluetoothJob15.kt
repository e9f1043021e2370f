/*
 * Logs the manufacturer and model, then sends the device's type, manufacturer, model, nickname and
 * address to the view model with two true flags. It logs again and returns true when the update
 * completes.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.domain.CustomBluetoothDevice

private fun MainActivity.connectBluetoothJob(customBluetooth: CustomBluetoothDevice): Boolean {
    Log.e(TAG, "manufacturer: ${customBluetooth.manufacturer}, printerModel: ${customBluetooth.printerModel}")
    viewModel.updateAppControl_Bluetooth(
        true,
        true,
        customBluetooth.bluetoothDevice.type,
        customBluetooth.manufacturer,
        customBluetooth.printerModel,
        customBluetooth.nickName,
        customBluetooth.bluetoothDevice.address
    )
    Log.e(TAG, "테스트 #1")
    return true
}
