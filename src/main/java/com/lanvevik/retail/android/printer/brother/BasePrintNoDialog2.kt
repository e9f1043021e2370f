package com.lanvevik.retail.android.printer.brother

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.brother.ptouch.sdk.CustomPaperInfo
import com.brother.ptouch.sdk.Printer
import com.brother.ptouch.sdk.PrinterInfo
import com.brother.ptouch.sdk.PrinterStatus
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.view.dialog.BrotherCustomPaperDialog.Companion.BOTTOM
import com.lanvevik.retail.android.view.dialog.BrotherCustomPaperDialog.Companion.LEFT
import com.lanvevik.retail.android.view.dialog.BrotherCustomPaperDialog.Companion.LENGTH
import com.lanvevik.retail.android.view.dialog.BrotherCustomPaperDialog.Companion.MARK_HEIGHT
import com.lanvevik.retail.android.view.dialog.BrotherCustomPaperDialog.Companion.MARK_POSITION
import com.lanvevik.retail.android.view.dialog.BrotherCustomPaperDialog.Companion.PITCH
import com.lanvevik.retail.android.view.dialog.BrotherCustomPaperDialog.Companion.RIGHT
import com.lanvevik.retail.android.view.dialog.BrotherCustomPaperDialog.Companion.TOP
import com.lanvevik.retail.android.view.dialog.BrotherCustomPaperDialog.Companion.TYPE
import com.lanvevik.retail.android.view.dialog.BrotherCustomPaperDialog.Companion.WIDTH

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
     * and the cut, status-check and timeout options from the Brother settings page's preferences;
     * a QL printer takes no custom paper (its page shows no custom setting).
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
        info.customPaperInfo = if (info.printerModel.startsWith("QL")) null else customPaperInfo(sharedPreferences)
        mPrinter!!.printerInfo = info
    }

    /** The paper saved by the custom paper dialogs, in mm; null when none was saved. */
    private fun customPaperInfo(sharedPreferences: SharedPreferences): CustomPaperInfo? {
        fun mm(key: String) = sharedPreferences.getString(key, "0")!!.toFloat()
        return when (sharedPreferences.getString(TYPE, "")) {
            "ROLL" -> CustomPaperInfo.newCustomRollPaper(mm(WIDTH), mm(RIGHT), mm(LEFT), mm(TOP))
            "MARK_ROLL" -> CustomPaperInfo.newCustomMarkRollPaper(mm(WIDTH), mm(LENGTH), mm(RIGHT), mm(LEFT), mm(TOP),
                mm(BOTTOM), mm(MARK_POSITION), mm(MARK_HEIGHT))
            "DIE_CUT" -> CustomPaperInfo.newCustomDiaCutPaper(mm(WIDTH), mm(LENGTH), mm(RIGHT), mm(LEFT), mm(TOP),
                mm(BOTTOM), mm(PITCH))
            else -> null
        }
    }
}
