/*
 * Calls activity.disconnect() unless Bluetooth is enabled in the saved app control and its MAC
 * address matches one of the given paired devices.
 */
package com.lanvevik.retail.android.view.activity

import android.bluetooth.BluetoothDevice
import android.util.Log

internal fun checkPairedDevicesForDisconnect(activity: MainActivity, tempPairedBluetoothList: ArrayList<BluetoothDevice>){
    var isDisconnect = true
    val appControl = activity.viewModel.getAppControlPlain()
    for (bluetoothDevice in tempPairedBluetoothList) {
        Log.e(activity.TAG, "bluetoothDevice: ${bluetoothDevice.address}")
        // If the list is empty, the loop body never runs and appControl is never dereferenced. Any
        // match clears the flag, and later devices cannot set it again.
        if (appControl!!.isBluetooth) if (appControl.macAddress == bluetoothDevice.address) {
            Log.e(activity.TAG, "bluetoothDevice: disconnect()진입 전")
            isDisconnect = false
        }
    }
    // An empty list, or one with no matching address, leads to a disconnect.
    if (isDisconnect) activity.disconnect()
}
