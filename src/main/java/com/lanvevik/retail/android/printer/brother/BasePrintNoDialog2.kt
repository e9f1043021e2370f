package com.lanvevik.retail.android.printer.brother

import android.bluetooth.BluetoothAdapter
import android.content.Context
import com.brother.ptouch.sdk.Printer
import com.brother.ptouch.sdk.PrinterStatus

/**
 * Base of the Brother print jobs that run without a dialog; doPrint returns the result text.
 */
abstract class BasePrintNoDialog2(protected val mContext: Context) {
    protected var mPrinter: Printer? = Printer()
    protected var printResult = PrinterStatus()
    private var mBluetoothAdapter: BluetoothAdapter? = null

    fun setBluetoothAdapter(bluetoothAdapter: BluetoothAdapter) {
        mBluetoothAdapter = bluetoothAdapter
    }

    abstract fun doPrint(): String
}
