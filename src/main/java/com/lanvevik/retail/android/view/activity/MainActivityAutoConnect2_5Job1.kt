/*
 * Logs a marker, then writes the new printer's type, manufacturer, model, nickname and address to
 * the view model with both flags true.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

internal class MainActivityAutoConnect2_5Job1(private val activity: MainActivity, private val newCustomBluetooth: CustomBluetoothDevice) {
    suspend operator fun invoke(): Boolean {
        Log.e(activity.TAG, "신규 프린터 디비 업데이트 직")

        activity.viewModel.updateAppControl_Bluetooth(true, true,
            newCustomBluetooth.bluetoothDevice.type,
            newCustomBluetooth.manufacturer, newCustomBluetooth.printerModel
            , newCustomBluetooth.nickName, newCustomBluetooth.bluetoothDevice.address)

        // The result is always true once the update returns without throwing.
        return true

    }
}
