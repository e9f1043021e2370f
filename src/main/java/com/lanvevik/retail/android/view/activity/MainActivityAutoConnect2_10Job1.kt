/*
 * Logs the fields of the new Bluetooth printer, then writes them to the view model's app control
 * as a connected device.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

internal class MainActivityAutoConnect2_10Job1(private val activity: MainActivity, private val newCustomBluetooth: CustomBluetoothDevice) {
    suspend operator fun invoke(): Boolean {
            // The log line lists the same values, in the same order, as the update call below,
            // starting with its two true flags.
            Log.e(activity.TAG, "#2 true, true, " + newCustomBluetooth.bluetoothDevice.type + ", " + newCustomBluetooth.manufacturer + ", " +
                    newCustomBluetooth.printerModel + ", " + newCustomBluetooth.nickName + ", " + newCustomBluetooth.bluetoothDevice.address)
            activity.viewModel.updateAppControl_Bluetooth(true, true,
                newCustomBluetooth.bluetoothDevice.type,
                newCustomBluetooth.manufacturer, newCustomBluetooth.printerModel
                , newCustomBluetooth.nickName, newCustomBluetooth.bluetoothDevice.address)

        // The result is true on every path that returns normally. If the update throws, the
        // exception propagates instead of a false result.
        return true
    }
}
