package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.domain.CustomWifiDevice

/**
 * Logs at error level, then stores the Wi-Fi device's details; returns true.
 */
suspend fun MainActivity.mainActivityConnectWifi2Job(customWifi: CustomWifiDevice): Boolean {
    Log.e(TAG, "manufacturer: ${customWifi.manufacturer}, printerModel: ${customWifi.printerModel}")
    viewModel.updateAppControl_Wifi(false, true, customWifi.manufacturer, customWifi.printerModel,
        customWifi.nickName, customWifi.ipAddress, customWifi.port, customWifi.macAddress)

    Log.e(TAG, "테스트 #1")
    // As the Bluetooth connect does: connZebra to this printer for the print job and the Zebra
    // pages, and the page sizes of this model from the utilities table. A model with no Page Size
    // row there (the refresh then throws) connects with the page sizes it had.
    runCatching { connZebra?.close() }
    connZebra = viewModel.getAppControlPlain()!!.zebraConnection(null, TAG)
    runCatching { viewModel.updateAppControl_PageSizeListFromConnectedPrinter() }

    return true
}
