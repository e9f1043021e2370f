/*
 * Saves a Wi-Fi printer's details, including IP address, port and MAC address, with the first flag
 * false, then returns true.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomWifiDevice

suspend fun MainActivity.mainActivityConnectWifi4Job(customWifi: CustomWifiDevice): Boolean {
    viewModel.updateAppControl_Wifi(false, true, customWifi.manufacturer, customWifi.printerModel,
        customWifi.nickName, customWifi.ipAddress, customWifi.port, customWifi.macAddress)

    return true
}
