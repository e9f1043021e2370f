package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.domain.CustomWifiDevice

/**
 * Logs at error level, then stores the Wi-Fi device's details; always returns true.
 */
suspend fun MainActivity.mainActivityConnectWifi2Job(customWifi: CustomWifiDevice): Boolean {
    Log.e(TAG, "manufacturer: ${customWifi.manufacturer}, printerModel: ${customWifi.printerModel}")
    viewModel.updateAppControl_Wifi(false, true, customWifi.manufacturer, customWifi.printerModel,
        customWifi.nickName, customWifi.ipAddress, customWifi.port, customWifi.macAddress)

    Log.e(TAG, "테스트 #1")

    return true
}
