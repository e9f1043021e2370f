/*
 * Defers a view-model update for one device: invoke passes two false flags and the device's stored
 * fields, and returns that call's Int result.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.domain.CustomWifiDevice

class DisconnectAppControlUpdate(private val fragment: WifiFragment, private val device: CustomWifiDevice) : () -> Int {

    override fun invoke(): Int {
        return fragment.viewModel.updateAppControl_Wifi(
            false,
            false,
            device.manufacturer,
            device.printerModel,
            device.printerModel,
            device.ipAddress,
            device.port,
            device.macAddress)
    }
}
