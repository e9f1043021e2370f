/*
 * Displays the given AlertDialog without changing any of its settings.
 */
package com.lanvevik.retail.android.view.activity

import androidx.appcompat.app.AlertDialog

fun showDisconnectAlert(alert: AlertDialog) {
    alert.show()
}
