package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.view.dialog.BrotherCustomRollPaperDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Receives roll paper dialog events: a saved paper's name becomes the custom setting, a message a toast.
 */
class MainActivityBrotherCustomRollPaperDialogListener(private val activity: MainActivity) : BrotherCustomRollPaperDialog.BrotherCustomRollPaperDialogListener {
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
