package com.lanvevik.retail.android.printer.brother

import android.bluetooth.BluetoothAdapter
import android.content.Context
import androidx.preference.PreferenceManager
import com.brother.ptouch.sdk.Printer
import com.brother.ptouch.sdk.PrinterInfo
import com.brother.ptouch.sdk.PrinterStatus
import com.lanvevik.retail.android.room.AppDatabase

/**
 * Base of the Brother print jobs that run without a dialog; doPrint returns the result text.
 * mPrinter talks to the printer with the settings in mPrinterInfo, which getPreferences fills.
 */
abstract class BasePrintNoDialog2(protected val mContext: Context) {
    var mPrinter: Printer? = Printer()
    var mPrinterInfo: PrinterInfo? = mPrinter!!.printerInfo
    var printResult: PrinterStatus = PrinterStatus()

    abstract fun doPrint(): String

    fun setBluetoothAdapter(bluetoothAdapter: BluetoothAdapter) {
        mPrinter!!.setBluetooth(bluetoothAdapter)
    }

    /**
     * Takes the connected printer (address, model, Bluetooth or network) from the AppControl row
     * and the cut, status-check and timeout options from the Brother settings page's preferences.
     * Reads the database: call it off the main thread.
     */
    fun getPreferences() {
        val appControl = AppDatabase.getInstance(mContext).appControlDao().getAppControlPlain() ?: return
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext)
        val info = mPrinterInfo!!
        info.port = if (appControl.isBluetooth) PrinterInfo.Port.BLUETOOTH else PrinterInfo.Port.NET
        info.ipAddress = appControl.ip
        info.macAddress = appControl.macAddress
        info.printerModel = appControl.printerModel
        info.isAutoCut = sharedPreferences.getString("autoCut", "false").toBoolean()
        info.isCutAtEnd = sharedPreferences.getString("endCut", "false").toBoolean()
        info.skipStatusCheck = sharedPreferences.getString("skipStatusCheck", "false").toBoolean()
        info.timeout.processTimeoutSec = sharedPreferences.getString("processTimeout", "-1")!!.toIntOrNull() ?: -1
        info.timeout.sendTimeoutSec = sharedPreferences.getString("sendTimeout", "90")!!.toIntOrNull() ?: 90
        info.timeout.receiveTimeoutSec = sharedPreferences.getString("receiveTimeout", "180")!!.toIntOrNull() ?: 180
        info.timeout.connectionWaitMSec = sharedPreferences.getString("connectionTimeout", "0")!!.toIntOrNull() ?: 0
        info.timeout.closeWaitDisusingStatusCheckSec = sharedPreferences.getString("closeWaitTime", "3")!!.toIntOrNull() ?: 3
        mPrinter!!.printerInfo = info
    }
}
