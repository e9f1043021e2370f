/*
 * Logs the new Bluetooth printer's fields, then stores them in the view model's app control as the
 * connected device.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

internal class MainActivityAutoConnect2_6Job1(private val activity: MainActivity, private val newCustomBluetooth: CustomBluetoothDevice) {
    suspend operator fun invoke(): Boolean {
        // The log line prints the two true flags followed by the values passed below, in the same
        // order as the call's arguments.
        Log.e(activity.TAG, "#2 true, true, " + newCustomBluetooth.bluetoothDevice.type + ", " + newCustomBluetooth.manufacturer + ", " +
                newCustomBluetooth.printerModel + ", " + newCustomBluetooth.nickName + ", " + newCustomBluetooth.bluetoothDevice.address)
        activity.viewModel.updateAppControl_Bluetooth(true, true,
            newCustomBluetooth.bluetoothDevice.type,
            newCustomBluetooth.manufacturer, newCustomBluetooth.printerModel
            , newCustomBluetooth.nickName, newCustomBluetooth.bluetoothDevice.address)

        // The result is true whenever the update completes. An exception from the update
        // propagates rather than producing false.
        return true

    }
}
