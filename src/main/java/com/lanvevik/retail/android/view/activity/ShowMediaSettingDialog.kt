/*
 * Builds the Zebra media settings dialog for the given utilities and places it near the top of the
 * screen. It cannot be dismissed by the back key or an outside tap. Any exception is logged
 * instead of being thrown.
 */
package com.lanvevik.retail.android.view.activity

import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.WindowManager

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.dialog.ZebraMediaSettingDialog

import java.util.ArrayList

fun BluetoothActivity.showMediaSettingDialog(arrayListMediaDialog: ArrayList<UtilitiesEntity>) {
    Log.e(TAG, "다이얼로그 열기 직전!")
    try {
        Log.e(TAG, "다이얼로그 열기 직전! 1")
        val zebraMediaDialog = ZebraMediaSettingDialog(this, dialogListener, arrayListMediaDialog)

        val dm = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(dm)

        val height = dm.heightPixels

        // window!! throws if the dialog has no window, and the catch block then logs it.
        val lpMedia: WindowManager.LayoutParams = zebraMediaDialog.window!!.attributes
        lpMedia.gravity = Gravity.TOP
        // Offset is a tenth of the screen height; for example, a 1920 px tall screen gives y = 192
        // below the top.
        lpMedia.y = height / 10
        zebraMediaDialog.window!!.attributes = lpMedia
        zebraMediaDialog.window!!.attributes.windowAnimations = R.style.DialogAnimation


        Log.e(TAG, "다이얼로그 열기 직전! 2")
        // 외부 클릭시 종료여부 설정
        zebraMediaDialog.setCancelable(false)
        Log.e(TAG, "다이얼로그 열기 직전! 3")
        zebraMediaDialog.setCanceledOnTouchOutside(false)
        Log.e(TAG, "다이얼로그 열기 직전! 4")
        Log.e(TAG, "다이얼로그 열기 직전! 5")

        Log.e(TAG, "다이얼로그 열기 직전! 6")
        zebraMediaDialog.show()

        Log.e(TAG, "다이얼로그 열기 직전! 7")
    } catch (e: Exception) {
        Log.e(TAG, "예외: ${e.message}")
    }
}
