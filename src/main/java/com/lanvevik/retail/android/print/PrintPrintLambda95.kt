/*
 * Sets `printPdfInfo.isPrinting` to true each time a job starts its next page.
 */
package com.lanvevik.retail.android.print

import android.util.Log

class PrintPrintLambda95 : (Int) -> Unit {
    override fun invoke(page: Int) {
        printPdfInfo.isPrinting = true
        if (Print.DEBUG) Log.i(Print.TAG, "onJobStartingNextPage : $page")
    }
}
