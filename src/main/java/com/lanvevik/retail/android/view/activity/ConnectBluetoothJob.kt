/*
 * Passes the chosen device's type, manufacturer, model, nickname and address to the view model
 * with two true flags. It then refreshes the page-size list from the connected printer and always
 * returns true.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

private fun BluetoothActivity.connectBluetoothJob(customBluetooth: CustomBluetoothDevice): Boolean {
    // 선택한 장치로 연결 시도
    viewModel.updateAppControl_Bluetooth(true, true, customBluetooth.bluetoothDevice.type, customBluetooth.manufacturer, customBluetooth.printerModel, customBluetooth.nickName, customBluetooth.bluetoothDevice.address)
    viewModel.updateAppControl_PageSizeListFromConnectedPrinter()

    return true
}
