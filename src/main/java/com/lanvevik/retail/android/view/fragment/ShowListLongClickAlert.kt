/*
 * Defers showing a prebuilt alert dialog until this callback is invoked.
 */
package com.lanvevik.retail.android.view.fragment

import androidx.appcompat.app.AlertDialog

class ShowListLongClickAlert(private val alert: AlertDialog) : () -> Unit {

    override fun invoke() {
        alert.show()
    }
}
