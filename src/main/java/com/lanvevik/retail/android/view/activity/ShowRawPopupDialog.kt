/*
 * Creates a dialog from the supplied builder, sets its window background to the dialog_circle_bg
 * drawable and shows it, either inside a coroutine launched in the given scope or directly.
 */
package com.lanvevik.retail.android.view.activity

import android.app.AlertDialog
import android.util.Log
import androidx.core.content.ContextCompat
import com.lanvevik.retail.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Helper class for dialog management
internal class ShowRawPopupDialog(
    private val builder: AlertDialog.Builder,
    private val activity: MainActivity
) {
    operator fun invoke(scope: CoroutineScope) = scope.launch {

        // Each call creates a new dialog from the same builder, so repeated calls show separate
        // dialogs.
        val dialog = builder.create()


        Log.e(activity.TAG, "#6")

        dialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dialog_circle_bg))
        Log.e(activity.TAG, "#7")
        dialog.show()


    }

    /**
     * Unlike invoke, this makes the dialog impossible to dismiss by the back key or by touching
     * outside it.
     */
    fun show() {
        val dialog = builder.create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                activity,
                R.drawable.dialog_circle_bg
            )
        )
        dialog.show()
    }
}
