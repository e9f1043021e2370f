/*
 * Sends each listed file path to the inherited printer in order and records every result, stopping
 * at the first error.
 */
package com.lanvevik.retail.android.printer.brother

import android.content.Context

import com.brother.ptouch.sdk.PrinterInfo

import java.util.ArrayList

class ImagePrint(context: Context, mHandle: MsgHandle, mDialog: MsgDialogNew) :
    BasePrint(context, mHandle, mDialog) {
    /**
     * Must be set before doPrint runs, because doPrint asserts it non-null.
     */
    var files: ArrayList<String>? = null

    override fun doPrint() {
        for (i in files!!.indices) {
            setPrintResult(mPrinter!!.printFile(files!![i]))
            // After a failure the loop ends, so the remaining files are never sent.
            if (printResult.errorCode != PrinterInfo.ErrorCode.ERROR_NONE) {
                break
            }
        }
    }
}
