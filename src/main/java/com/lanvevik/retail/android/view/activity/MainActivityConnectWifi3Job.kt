package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomWifiDevice

/**
 * The first flag is false here, whereas the Bluetooth jobs pass true.
 */
suspend fun MainActivity.mainActivityConnectWifi3Job(customWifi: CustomWifiDevice): Boolean {
    viewModel.updateAppControl_Wifi(false, true, customWifi.manufacturer, customWifi.printerModel,
        customWifi.nickName, customWifi.ipAddress, customWifi.port, customWifi.macAddress)

    return true
}
