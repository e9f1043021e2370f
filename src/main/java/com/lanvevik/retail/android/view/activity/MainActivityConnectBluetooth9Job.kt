/*
 * Passes the Bluetooth printer's details to the view model's app control update, with both leading
 * flags true, and reports true after it returns.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

suspend fun MainActivity.mainActivityConnectBluetooth9Job(customBluetooth: CustomBluetoothDevice): Boolean {
    viewModel.updateAppControl_Bluetooth(true, true, customBluetooth.bluetoothDevice.type,
        customBluetooth.manufacturer, customBluetooth.printerModel, customBluetooth.nickName,
        customBluetooth.bluetoothDevice.address)

    return true
}
