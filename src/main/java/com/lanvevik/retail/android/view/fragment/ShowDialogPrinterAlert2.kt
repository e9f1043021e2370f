/*
 * Displays the passed AlertDialog at once, without any suspension point.
 */
package com.lanvevik.retail.android.view.fragment

import androidx.appcompat.app.AlertDialog

suspend fun showDialogPrinterAlert2(alert: AlertDialog) {
    alert.show()
}
