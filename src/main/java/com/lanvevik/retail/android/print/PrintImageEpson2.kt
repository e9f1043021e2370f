/*
 * Turns an Epson progress report into a callback result: reasons 1003, 1004 and 1001 report
 * failure with the reason in the text, reason 0 reports success, and any other reason triggers no
 * callback.
 */
package com.lanvevik.retail.android.print

import android.util.Log

class PrintImageEpson2 : (OnPrintProgressListener.PrintProgressInfo) -> Unit {
    override fun invoke(progress: OnPrintProgressListener.PrintProgressInfo) {
        if (Print.DEBUG) Log.v(Print.TAG, "progress.reason : " + progress.reason)
        if (progress.reason == 1003 || progress.reason == 1004 || progress.reason == 1001) {
            printCallback.failure("Please check the Epson printer  [#${progress.reason}]")
        } else if (progress.reason == 0) {
            printCallback.success("Printing was completed.")
        }
    }
}
