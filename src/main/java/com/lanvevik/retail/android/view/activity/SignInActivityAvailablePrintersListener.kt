/*
 * Implements the available-printers dialog listener for the sign-in screen; its close callback
 * only starts an empty main-thread coroutine and keeps no state.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.view.dialog.AvailablePrintersDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class SignInActivityAvailablePrintersListener : AvailablePrintersDialog.AvailablePrintersDialogListener{
    override fun onDialogCloseEvent() {
        // Closing the dialog triggers no further work
        GlobalScope.async(Dispatchers.Main) {
        }
    }
}
