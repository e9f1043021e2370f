package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.view.dialog.BrotherCustomRollPaperDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Receives roll paper dialog events; the save name and toast message are not used here.
 */
class MainActivityBrotherCustomRollPaperDialogListener : BrotherCustomRollPaperDialog.BrotherCustomRollPaperDialogListener {
    override fun onDialogSaveEvent(newDeviceName: String) {
    }

    override fun onDialogCloseEvent() {
        GlobalScope.async(Dispatchers.Main) {

        }
    }

    override fun onDialogToastEvent(message: String) {
    }
}
