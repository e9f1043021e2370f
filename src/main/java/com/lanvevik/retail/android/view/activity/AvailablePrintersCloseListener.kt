/*
 * Handles the available-printers dialog's close event by launching a coroutine on the main
 * dispatcher whose body is empty, so closing the dialog performs no work.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.view.dialog.AvailablePrintersDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class AvailablePrintersCloseListener: AvailablePrintersDialog.AvailablePrintersDialogListener
{
    override fun onDialogCloseEvent()
    {
        GlobalScope.async(Dispatchers.Main) {
        }
    }
}
