package com.lanvevik.retail.android.print

import android.util.Log

/**
 * Write and close are not wrapped here, so an exception from either skips success().
 */
class PrintPdfZebra1 : () -> Unit {
    override fun invoke() {
        if (Print.DEBUG) Log.d(Print.TAG, "Printing on thread ${Thread.currentThread().id}")
        printerInfo!!.connection.write(printData)
        printerInfo!!.connection.close()
        if (Print.DEBUG) Log.d(Print.TAG, "Total bytes : " + printerInfo!!.connection)

        // Success carries an empty message.
        printCallback.success("")
    }
}
