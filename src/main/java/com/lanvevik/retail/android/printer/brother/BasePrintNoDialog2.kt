package com.lanvevik.retail.android.printer.brother

import android.content.Context

/**
 * Base of the Brother print jobs that run without a dialog; doPrint returns the result text.
 */
abstract class BasePrintNoDialog2(protected val mContext: Context) {
    abstract fun doPrint(): String
}
