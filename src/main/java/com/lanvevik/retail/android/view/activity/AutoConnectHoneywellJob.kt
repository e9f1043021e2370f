/*
 * Records the given device as the connected device in the view model's app control, then refreshes
 * the page size list. It returns true, which lets autoConnectHoneywell send its broadcasts.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

internal fun autoConnectHoneywellJob(activity: BluetoothActivity, newCustomBluetooth: CustomBluetoothDevice) :Boolean {
    Log.e(activity.TAG, "#2 true, true, ${newCustomBluetooth.bluetoothDevice.type}, ${newCustomBluetooth.manufacturer}, ${newCustomBluetooth.printerModel}, ${newCustomBluetooth.nickName}, ${newCustomBluetooth.bluetoothDevice.address}")
    // Both boolean arguments are always true here. The type and address come from the wrapped
    // platform device, and the other fields come from CustomBluetoothDevice.
    activity.viewModel.updateAppControl_Bluetooth(true, true, newCustomBluetooth.bluetoothDevice.type, newCustomBluetooth.manufacturer, newCustomBluetooth.printerModel, newCustomBluetooth.nickName, newCustomBluetooth.bluetoothDevice.address)
    // This call comes after the Bluetooth details are written.
    activity.viewModel.updateAppControl_PageSizeListFromConnectedPrinter()
    // The result is true whenever this line is reached. An exception thrown earlier reaches the
    // caller's await instead.
    return true
}
