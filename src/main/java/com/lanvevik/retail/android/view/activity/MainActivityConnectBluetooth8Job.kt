/*
 * Stores a Bluetooth printer's type, maker, model, nickname and address in app control state,
 * without logging, and returns true once that update completes.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

suspend fun MainActivity.mainActivityConnectBluetooth8Job(customBluetooth: CustomBluetoothDevice): Boolean {
    viewModel.updateAppControl_Bluetooth(true, true, customBluetooth.bluetoothDevice.type,
        customBluetooth.manufacturer, customBluetooth.printerModel, customBluetooth.nickName,
        customBluetooth.bluetoothDevice.address)

    return true
}
