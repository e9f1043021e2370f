/*
 * Logs the chosen Bluetooth device's details and passes them to the view model's
 * updateAppControl_Bluetooth. The call gets two leading true flags, then the device type,
 * manufacturer, model, nickname and address. It returns true whenever that call completes, without
 * checking any result.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.domain.CustomBluetoothDevice

private fun MainActivity.connectBluetoothJob(customBluetooth: CustomBluetoothDevice): Boolean {
    Log.e(TAG, "#2 true, true, ${customBluetooth.bluetoothDevice.type}, ${customBluetooth.manufacturer}, ${customBluetooth.printerModel}, ${customBluetooth.nickName}, ${customBluetooth.bluetoothDevice.address}")
    viewModel.updateAppControl_Bluetooth(
        true,
        true,
        customBluetooth.bluetoothDevice.type,
        customBluetooth.manufacturer,
        customBluetooth.printerModel,
        customBluetooth.nickName,
        customBluetooth.bluetoothDevice.address
    )
    return true
}
