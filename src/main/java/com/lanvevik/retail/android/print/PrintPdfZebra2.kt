/*
 * Logs an exception together with the current thread id, then reports it to the callback as a
 * Zebra printer failure carrying the message.
 */
package com.lanvevik.retail.android.print

import android.util.Log

class PrintPdfZebra2(private val printCallback: Print.PrintCallBack) : (Exception) -> Unit {
    override fun invoke(e: Exception) {
        if (Print.DEBUG) Log.e(Print.TAG, "Exception on thread ${Thread.currentThread().id} : " + e.message)
        
        printCallback.failure("Please check the Zebra printer. [#${e.message}]")
    }
}
