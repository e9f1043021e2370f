package com.lanvevik.retail.android.view.activity

import android.app.AlertDialog
import android.util.Log
import androidx.core.content.ContextCompat
import com.lanvevik.retail.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class ShowRawPopupDialog(private val builder: AlertDialog.Builder, private val activity: BluetoothActivity)
{
    /**
     * The scope must dispatch on the main thread, because a dialog touches views.
     */
    operator fun invoke(scope: CoroutineScope) = scope.launch {

        val dialog = builder.create()


        Log.e(activity.TAG, "#6")

        // Throws if the dialog has no window; the background is set before show().
        dialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.dialog_circle_bg))
        Log.e(activity.TAG, "#7")
        dialog.show()


    }
}
