/*
 * Opens the manual-connect dialog for a Bluetooth device once a utilities list is available, or
 * shows a toast asking the user to log in when that list is empty. The dialog gets a copy of the
 * list along with the activity's listener and viewModel. Back presses and outside taps cannot
 * dismiss it, and it is pinned near the top of the screen.
 */
package com.lanvevik.retail.android.view.activity

import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.dialog.ManualConnectDialog
import kotlin.jvm.internal.Ref

fun BluetoothActivity.manualConnectDialogJob(
    tempUtility: Ref.ObjectRef<List<UtilitiesEntity>?>,
    device: CustomBluetoothDevice
): Any {
    Log.e(TAG, "다이얼로그 열기 직전!")
    // Both normal paths return Unit. Any exception, including a null list reaching `!!`, is caught
    // here, and the function then returns the Int from Log.e instead.
    return try {
        Log.e(TAG, "다이얼로그 열기 직전! 1 - tempUtility: ${tempUtility.element!!.size}")
        if (tempUtility.element!!.isNotEmpty()) {
            val manualConnectDialog = ManualConnectDialog(
                this,
                manualConnectDialogListener,
                ArrayList(tempUtility.element!!),
                viewModel,
                device
            )
            Log.e(TAG, "다이얼로그 열기 직전! 2")
            manualConnectDialog.setCancelable(false)
            Log.e(TAG, "다이얼로그 열기 직전! 3")
            manualConnectDialog.setCanceledOnTouchOutside(false)

            val metrics = DisplayMetrics()
            this.windowManager.defaultDisplay.getMetrics(metrics)
            // The dialog's offset from the top edge is a tenth of the screen height, so a screen
            // 2400 px tall gives y = 240.
            val dialogY = metrics.heightPixels / 10

            val layoutParams: WindowManager.LayoutParams =
                manualConnectDialog.window!!.attributes
            layoutParams.gravity = Gravity.TOP
            layoutParams.y = dialogY
            manualConnectDialog.window!!.attributes = layoutParams
            manualConnectDialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
            Log.e(TAG, "다이얼로그 열기 직전! 4")

            Log.e(TAG, "다이얼로그 열기 직전! 5")

            Log.e(TAG, "다이얼로그 열기 직전! 6")
            manualConnectDialog.show()
            Log.e(TAG, "다이얼로그 열기 직전! 7")

        } else {
            showToast("Please login first.")
            Unit
        }
    } catch (e: Exception) {
        Log.e(TAG, "예외: ${e.message}")
    }

}
