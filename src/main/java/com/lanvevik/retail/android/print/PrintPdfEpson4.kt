/*
 * Handles an Epson job-finished event: it clears `printPdfInfo.isPrinting` once `nCopyIdx + 1`
 * equals `nPageCount`, sends a "N page(s) of M printed" progress message and updates the progress
 * bar.
 */
package com.lanvevik.retail.android.print

import android.util.Log

class PrintPdfEpson4 : (OnReceivePrintJobListener.OnJobFinishedData) -> Unit {
    override fun invoke(data: OnReceivePrintJobListener.OnJobFinishedData) {
        if (Print.DEBUG) Log.i(Print.TAG, "PrintJobFinishInfo : " + data)
        if (Print.DEBUG) Log.i(Print.TAG, "nPageCount : $nPageCount, nCopyIdx+1 : " + (nCopyIdx + 1))
        // With nPageCount 3, isPrinting is cleared only when nCopyIdx is 2; the progress message
        // below is sent on every call.
        if (nPageCount == (nCopyIdx + 1))
            printPdfInfo.isPrinting = false

        printCallback.progressIndication("${nCopyIdx} page(s) of $nPageCount printed.")
        // Integer arithmetic: with nPageCount 3 and nCopyIdx 2 this gives 100 * 2 = 200, then 200 /
        // 3 = 66.
        if (nPageCount > 0)
            // When Print.pBar is null, the safe call skips the update.
            Print.pBar?.progress = (100 * nCopyIdx / nPageCount)
    }
}
