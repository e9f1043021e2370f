package com.lanvevik.retail.android.view.activity

import com.brilavik.sdk.mobileprinter.PrinterInterface
import com.brilavik.sdk.mobileprinter.PrinterModel
import com.lanvevik.retail.android.print.Print
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Test print on the connected Honeywell RP or MF4te printer: the model name in line print mode, over
 * the Bluetooth link that a print opens. A link that does not open or write shows in the snackbar.
 */
internal fun MainActivity.honeywellTestPrint(model: String) = GlobalScope.async(Dispatchers.IO) {
    try {
        openOtherBrand(checkNotNull(appControlRx))
        checkNotNull(connHoneywell).write(Print.startLP() + "$model\r\n\r\n".toByteArray() + Print.endLP())
    } catch (e: Exception) {
        runOnUiThread(SendTestHoneywellBlock(this@honeywellTestPrint))
    }
}

/**
 * Test print on the connected Seiko printer: the model name as text, through the in-tree SDK for the
 * MP-A40 and the thermal printer SDK for the others, on the link that a print opens (Bluetooth to
 * the MAC, or TCP). A link that does not open, and a print that fails, show in the snackbar.
 */
internal fun MainActivity.seikoTestPrint(model: String) = GlobalScope.async(Dispatchers.IO) {
    val appControl = checkNotNull(appControlRx)
    openOtherBrand(appControl)
    val seiko = connSeiko
    val mpA40 = if (appControl.printerModel == "MP-A40") connSeiko_MPA40 else null
    try {
        if (mpA40 != null && !mpA40.isOpened) {
            mpA40.open(if (appControl.isBluetooth) PrinterInterface.PRN_IF_BT else PrinterInterface.PRN_IF_TCP,
                PrinterModel.PRN_MODEL_MP_A40, if (appControl.isBluetooth) appControl.macAddress else appControl.ip, 60, false)
        } else if (mpA40 == null && !checkNotNull(seiko).isConnected) {
            if (appControl.isBluetooth) seiko.connect(appControl.macAddress) else seiko.connect(appControl.ip, appControl.port.toInt())
        }
    } catch (e: Exception) {
        runOnUiThread(SendTestSeikoBlock1(this@seikoTestPrint))
        return@async
    }
    try {
        if (mpA40 != null) mpA40.printText("$model\n\n\n") else seiko!!.sendBinary("$model\n\n\n".toByteArray())
    } catch (e: Exception) {
        runOnUiThread(SendTestSeikoBlock2(this@seikoTestPrint, e.message.toString()))
    }
}
