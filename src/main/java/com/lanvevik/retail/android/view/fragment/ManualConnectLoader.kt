/*
 * Fills the caller's shared reference from viewModel.getAllUtilitiesPlain() and then, on the main
 * thread, shows a manual-connect dialog for the given device near the top of the screen. If the
 * list is empty, it shows a login snackbar instead. The suspend step finishes before the Deferred
 * is created, so awaiting that Deferred waits only for the dialog work.
 */
package com.lanvevik.retail.android.view.fragment

import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.view.dialog.ManualConnectDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

suspend fun BluetoothFragment.loadUtilitiesAndShowManualConnect(
    tempUtility: Ref.ObjectRef<List<UtilitiesEntity>?>,
    data: CustomBluetoothDevice,
): Deferred<Any> {
    // The list is stored in the caller's reference, so the caller keeps the same list after this
    // returns.
    tempUtility.element = viewModel.getAllUtilitiesPlain()
    // Suspends in 200 ms steps for as long as the reference is still null.
    while (tempUtility.element == null) delay(200)
    // Dialog and window work has to run on the main thread, so this block uses Dispatchers.Main.
    return GlobalScope.async(Dispatchers.Main) {
        Log.e(TAG, "다이얼로그 열기 직전!")
        try {
            Log.e(TAG, "다이얼로그 열기 직전! 1 - tempUtility: " + tempUtility.element!!.size)
            // An empty list is treated as not logged in, which the else branch reports with a
            // snackbar.
            if (tempUtility.element!!.size > 0) {
                // The list is copied into a new ArrayList, so the dialog gets its own list.
                val dialog = ManualConnectDialog(
                    requireContext(),
                    manualConnectDialogListener,
                    ArrayList(tempUtility.element!!),
                    viewModel,
                    data
                )
                Log.e(TAG, "다이얼로그 열기 직전! 2")
                // Together with the next line, this stops back presses and outside taps from
                // dismissing the dialog.
                dialog.setCancelable(false)
                Log.e(TAG, "다이얼로그 열기 직전! 3")
                dialog.setCanceledOnTouchOutside(false)
                val displayMetrics = DisplayMetrics()
                (activity as MainActivity).windowManager.defaultDisplay.getMetrics(displayMetrics)
                // With a display 2400 pixels high, y becomes 240, so the dialog sits 240 pixels
                // below the top edge.
                val height = displayMetrics.heightPixels
                val lp = dialog.window!!.attributes
                lp.gravity = Gravity.TOP
                lp.y = height / 10 // 화면 상단에서 약간 아래로 내리기
                // The attributes are assigned back so the window applies the new gravity and
                // offset.
                dialog.window!!.attributes = lp
                dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
                Log.e(TAG, "다이얼로그 열기 직전! 4")
                Log.e(TAG, "다이얼로그 열기 직전! 5")
                Log.e(TAG, "다이얼로그 열기 직전! 6")
                dialog.show()
                Log.e(TAG, "다이얼로그 열기 직전! 7")
            } else {
                (activity as MainActivity).showSnackBar("Please login first.")
            }
        } catch (e: Exception) {
            // Any exception, such as activity failing the cast to MainActivity, is only logged,
            // and the Deferred still completes normally.
            Log.e(TAG, "예외: " + e.message)
        }

    }
}
