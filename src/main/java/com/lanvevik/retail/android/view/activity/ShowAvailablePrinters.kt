/*
 * Opens the available printers dialog with the activity's listener and viewModelMain; back or an
 * outside touch cancels it, and any exception is only logged.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.view.dialog.AvailablePrintersDialog

internal fun SignInActivity.showAvailablePrintersDialog() {
    try {
        val listener = dialogListenerAvailablePrinters
        val availablePrinterDialog = AvailablePrintersDialog(this, listener, viewModelMain)
        availablePrinterDialog.setCancelable(true)
        availablePrinterDialog.setCanceledOnTouchOutside(true)
        availablePrinterDialog.show()
    } catch (ex: Exception) {
        Log.e(TAG, "예외: ${ex.message}")
    }
}
