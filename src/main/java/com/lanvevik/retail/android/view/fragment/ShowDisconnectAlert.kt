/*
 * Shows an AlertDialog that the caller has already built and configured.
 */
package com.lanvevik.retail.android.view.fragment

import androidx.appcompat.app.AlertDialog

fun showDisconnectAlert(alert: AlertDialog) {
    alert.show()
}
