/*
 * Records the Wi-Fi printer's maker, model, nickname and network address in app control state and
 * returns true afterwards.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomWifiDevice

suspend fun MainActivity.mainActivityConnectWifi5Job(customWifi: CustomWifiDevice): Boolean {
    viewModel.updateAppControl_Wifi(false, true, customWifi.manufacturer, customWifi.printerModel,
        customWifi.nickName, customWifi.ipAddress, customWifi.port, customWifi.macAddress)

    return true
}
