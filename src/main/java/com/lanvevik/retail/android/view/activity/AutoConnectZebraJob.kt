/*
 * Records the given device as the connected device in the view model's app control and returns
 * true. It does not refresh the page size list.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

internal fun autoConnectZebraJob(activity: BluetoothActivity, newCustomBluetooth: CustomBluetoothDevice) :Boolean {
    Log.e(activity.TAG, "#6")
    // Both boolean arguments are always true.
    activity.viewModel.updateAppControl_Bluetooth(true, true, newCustomBluetooth.bluetoothDevice.type, newCustomBluetooth.manufacturer, newCustomBluetooth.printerModel, newCustomBluetooth.nickName, newCustomBluetooth.bluetoothDevice.address)
    Log.e(activity.TAG, "#6-1")
    Log.e(activity.TAG, "#6-2")
    // The result is true whenever this line is reached.
    return true
}
