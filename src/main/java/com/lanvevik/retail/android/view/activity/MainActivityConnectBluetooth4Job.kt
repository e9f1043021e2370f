/*
 * Stores a chosen Bluetooth printer in the view model's app control state, logging its
 * manufacturer and model at error level first.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.domain.CustomBluetoothDevice

suspend fun MainActivity.mainActivityConnectBluetooth4Job(customBluetooth: CustomBluetoothDevice): Boolean {
    Log.e(TAG, "manufacturer: ${customBluetooth.manufacturer}, printerModel: ${customBluetooth.printerModel}")
    // The device's type and address come from the wrapped platform BluetoothDevice.
    viewModel.updateAppControl_Bluetooth(true, true, customBluetooth.bluetoothDevice.type,
        customBluetooth.manufacturer, customBluetooth.printerModel, customBluetooth.nickName,
        customBluetooth.bluetoothDevice.address)
    Log.e(TAG, "테스트 #1")
    // True is returned whenever the update does not throw.
    return true
}
