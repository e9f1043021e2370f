/*
 * Writes the selected device's type, manufacturer, model, nickname and address to the view model
 * after two true flags, logging the same values first. It returns true unconditionally once the
 * update call returns normally.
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
