/*
 * Shows the given alert dialog; the body makes no suspending call.
 */
package com.lanvevik.retail.android.view.fragment

import androidx.appcompat.app.AlertDialog

suspend fun showDialogPrinterAlert1(alert: AlertDialog) {
    alert.show()
}
