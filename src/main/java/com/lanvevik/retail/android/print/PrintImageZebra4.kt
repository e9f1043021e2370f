/*
 * Reports a Zebra printer error to the callback as a failure; the bracketed code is `resCount`
 * when it is negative, otherwise the exception's message.
 */
package com.lanvevik.retail.android.print

import android.util.Log

class PrintImageZebra4(private val printCallback: Print.PrintCallBack, private val resCount: Int) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        if (Print.DEBUG) Log.e(Print.TAG, "onPrinterError, message: ${exception.message}")
        // For example, resCount -2 gives "[#-2]" whatever the exception says, while resCount 0
        // uses the exception message instead.
        if (resCount < 0) {
            printCallback.failure("Please check the Zebra printer [#${resCount}]")
        } else {
            printCallback.failure("Please check the Zebra printer  [#${exception.message}]")
        }
    }
}
