package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomWifiDevice

/**
 * The first flag is false here, whereas the Bluetooth jobs pass true. As the Zebra step does, the page sizes of
 * this model are loaded from the utilities table (a model with no Page Size row connects all the same).
 */
suspend fun MainActivity.mainActivityConnectWifi3Job(customWifi: CustomWifiDevice): Boolean {
    viewModel.updateAppControl_Wifi(false, true, customWifi.manufacturer, customWifi.printerModel,
        customWifi.nickName, customWifi.ipAddress, customWifi.port, customWifi.macAddress)
    runCatching { viewModel.updateAppControl_PageSizeListFromConnectedPrinter() }

    return true
}
