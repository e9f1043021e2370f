/*
 * Shows the given alert dialog exactly as it was passed in.
 */
package com.lanvevik.retail.android.view.fragment

import androidx.appcompat.app.AlertDialog

fun showTestAlert(alert: AlertDialog) {
    alert.show()
}
