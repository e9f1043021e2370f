package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.view.dialog.BrotherCustomDieCutPaperDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Receives die-cut paper dialog events: a saved paper's name becomes the custom setting, a message a toast.
 */
class MainActivityBrotherCustomDieCutPaperDialogListener(private val activity: MainActivity) : BrotherCustomDieCutPaperDialog.BrotherCustomDieCutPaperDialogListener {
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
