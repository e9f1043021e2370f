/*
 * Saves the Bluetooth printer the activity currently holds into the view model as a Bluetooth
 * target marked not connected, copying its type, maker, model, nickname and MAC address.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.view.activity.MainActivity

fun bleReceiverOnReceive(fragment: PrintConfigFragment) {
    (fragment.activity as MainActivity).connectedBluetooth?.let {
        fragment.viewModel.updateAppControl_Bluetooth(
            isBluetooth = true,
            isConnected = false,
            bluetoothType = it.bluetoothDevice.type,
            manufacturer = it.manufacturer,
            printerModel = it.printerModel,
            printerNickName = it.nickName,
            macAddress = it.bluetoothDevice.address
        )
    }
}
