/*
 * Records the given Bluetooth device in the view model through updateAppControl_Bluetooth, with
 * both leading flags true plus its type, manufacturer, model, nickname and address. Any exception
 * from that call propagates; otherwise the result is true.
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
