package com.lanvevik.retail.android.print

import android.util.Log

/**
 * Exceptions from write or close are not caught here, so an exception from either skips success().
 */
class PrintPdfZebra1 : () -> Unit {
    override fun invoke() {
        if (Print.DEBUG) Log.d(Print.TAG, "Printing on thread ${Thread.currentThread().id}")
        try {
            printerInfo!!.connection.write(printData)
        } finally {
            printerInfo!!.connection.close()
        }
        if (Print.DEBUG) Log.d(Print.TAG, "Total bytes : " + printerInfo!!.connection)

        // Success carries an empty message.
        printCallback.success("")
    }
}
