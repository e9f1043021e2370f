package com.lanvevik.retail.android.view.activity

import android.app.AlertDialog
import androidx.core.content.ContextCompat
import com.lanvevik.retail.android.R

// Helper class for dialog management
internal class ShowRawPopupDialog(
    private val builder: AlertDialog.Builder,
    private val activity: MainActivity
) {
    fun show() {
        val dialog = builder.create()
        // Back press and outside taps are both ignored, so the dialog closes only through its own
        // actions.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // Throws if the dialog has no window; replaces the default window background with the app
        // drawable.
        dialog.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                activity,
                R.drawable.dialog_circle_bg
            )
        )
        dialog.show()
    }
}
