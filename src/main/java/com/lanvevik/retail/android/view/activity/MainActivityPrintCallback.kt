/*
 * Adapts the print library's callback to MainActivity. Success and failure both send the same
 * print-finished broadcast, then show the message in a snackbar. Plain messages only show a
 * snackbar, and disconnect requests go straight to the activity.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.print.Print

internal class MainActivityPrintCallback(private val activity: MainActivity): Print.PrintCallBack {
    override fun success(message: String) {
        activity.broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_PRINT_FINISHED")
        activity.showSnackBar(message)
    }
    /**
     * A failure also logs its message, and it sends the same finished action that success does, so
     * only the message text tells the two apart.
     */
    override fun failure(message: String) {
        activity.broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_PRINT_FINISHED")
        Log.e(activity.TAG, "프린트 결과: $message")
        activity.showSnackBar(message)
    }
    override fun message(message: String) {
        activity.showSnackBar(message)
    }

    override fun disconnect() {
        activity.disconnect()
    }

}
