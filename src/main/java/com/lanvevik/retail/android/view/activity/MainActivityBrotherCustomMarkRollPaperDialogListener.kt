package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.view.dialog.BrotherCustomMarkRollPaperDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Receives mark roll paper dialog events: a saved paper's name becomes the custom setting, a message a toast.
 */
class MainActivityBrotherCustomMarkRollPaperDialogListener(private val activity: MainActivity) : BrotherCustomMarkRollPaperDialog.BrotherCustomMarkRollPaperDialogListener {
    override fun onDialogSaveEvent(newDeviceName: String) {
        activity.brotherCustomSettingSaved(newDeviceName)
    }

    override fun onDialogCloseEvent() {
        GlobalScope.async(Dispatchers.Main) {

        }
    }

    override fun onDialogToastEvent(message: String) {
        BaseActivity.showToast(activity, message)
    }
}
