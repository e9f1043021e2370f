/*
 * Logs a Sewoo PDF print error and reports it to the callback as a failure, with the throwable's
 * message in brackets.
 */
package com.lanvevik.retail.android.print

import android.util.Log

class PrintPdfSewoo1(private val printCallback: Print.PrintCallBack) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        if (Print.DEBUG) Log.e(Print.TAG, "Print failed: " + e.message)
        printCallback.failure("Print failed GhostScript is available to print. [${e.message}]")
    }
}
