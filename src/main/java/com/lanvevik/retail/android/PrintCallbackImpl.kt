/*
 * Turns print results into activity actions: success, message and failure each show their message
 * as a toast. Success also starts a background print-target reset, sends a broadcast and finishes
 * the task's activities. Failure starts a different reset and finishes without broadcasting.
 * Disconnect only logs.
 */
package com.lanvevik.retail.android

import android.util.Log

import com.lanvevik.retail.android.print.Print

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class PrintCallbackImpl(//인쇄 결과 콜백
    private val activity: ActivitySend
): Print.PrintCallBack {
    override fun success(message: String) {
        activity.showToast(message)
        // The reset runs on the IO dispatcher without being awaited, so finishAffinity can run
        // before it completes.
        GlobalScope.async(Dispatchers.IO) {
            resetPrintTargetOnSuccess(activity)
        }
        Log.e(activity.TAG, "intent 클리어 됨 #1")
        activity.sendBroadcast()
        activity.finishAffinity()
    }

    override fun message(message: String) {
        activity.showToast(message)
    }

    override fun failure(message: String) {
        activity.showToast(message)
        GlobalScope.async(Dispatchers.IO) {
            resetPrintTargetOnFailure(activity)
        }
        Log.e(activity.TAG, "intent 클리어 됨 #2")
        activity.finishAffinity()
    }

    override fun disconnect() {
        Log.e(activity.TAG, "printer disconnected")
    }
}
