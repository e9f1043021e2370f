/*
 * Logs a Zebra discovery error and reports it to the callback as a failure carrying the exception
 * message.
 */
package com.lanvevik.retail.android.print

import android.util.Log

class PrintImageZebra2(private val printCallback: Print.PrintCallBack) : (Exception) -> Unit {
    override fun invoke(exception: Exception) {
        if (Print.DEBUG) Log.e(Print.TAG, "onDiscoveryError, message: ${exception.message}")
        printCallback.failure("Please check the Zebra printer  [#${exception.message}]")
    }
}
