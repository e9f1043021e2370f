/*
 * Shows a MacAddressDialog wired to dialogListener that neither a back press nor an outside touch
 * can dismiss. The normal variant passes 0 and positions the window near the top with an
 * animation. The debug variant passes 1, keeps default placement and logs each step. In both
 * variants any exception is caught and logged, so the caller sees no error and no dialog appears.
 */
package com.lanvevik.retail.android.view.fragment

import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.WindowManager

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.view.dialog.MacAddressDialog

fun BluetoothFragment.showMacAddressDialog() {
    Log.e(TAG, "다이얼로그 열기 직전!")
    try {
        val dialog = MacAddressDialog(
                requireContext(),      // 부모 액티비티의 context
                dialogListener,
                0
        )
        val dm = DisplayMetrics()
        (activity as MainActivity).windowManager.defaultDisplay.getMetrics(dm)
        val height = dm.heightPixels
        val lp: WindowManager.LayoutParams = dialog.window!!.attributes
        lp.gravity = Gravity.TOP
        // Offset is a tenth of the screen height below the top; for example, 1920 px gives y =
        // 192.
        lp.y = height / 10
        // Reassigned so the window applies the changed gravity and offset.
        dialog.window!!.attributes = lp
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    } catch (e: Exception) {
        Log.e(TAG, "예외: " + e.message)
    }
}

fun BluetoothFragment.showMacAddressDialogDebug() {
    Log.e(TAG, "다이얼로그 열기 직전!")
    try {
        Log.e(TAG, "다이얼로그 열기 직전! 1")
        val dialog = MacAddressDialog(
                requireContext(),      // 부모 액티비티의 context
                dialogListener,
                1
        )
        Log.e(TAG, "다이얼로그 열기 직전! 2")
        dialog.setCancelable(false)
        Log.e(TAG, "다이얼로그 열기 직전! 3")
        dialog.setCanceledOnTouchOutside(false)
        Log.e(TAG, "다이얼로그 열기 직전! 4")
        Log.e(TAG, "다이얼로그 열기 직전! 5")
        Log.e(TAG, "다이얼로그 열기 직전! 6")
        dialog.show()
        Log.e(TAG, "다이얼로그 열기 직전! 7")
    } catch (e: Exception) {
        Log.e(TAG, "예외: " + e.message)
    }
}
