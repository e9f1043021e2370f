/*
 * Logs the chosen device's type, manufacturer, model, nickname and address, then passes the same
 * values with two true flags to the view model's Bluetooth update. It always returns true and,
 * unlike connectBluetoothJob, leaves the page-size list alone.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.domain.CustomBluetoothDevice

private fun BluetoothActivity.connectBluetoothJobLogged(customBluetooth: CustomBluetoothDevice): Boolean {

    Log.e(TAG, "#2 true, true, ${customBluetooth.bluetoothDevice.type}, ${customBluetooth.manufacturer}, ${customBluetooth.printerModel}, ${customBluetooth.nickName}, ${customBluetooth.bluetoothDevice.address}")
    // 선택한 장치로 연결 시도
    viewModel.updateAppControl_Bluetooth(true, true, customBluetooth.bluetoothDevice.type, customBluetooth.manufacturer, customBluetooth.printerModel, customBluetooth.nickName, customBluetooth.bluetoothDevice.address)

    return true
}
