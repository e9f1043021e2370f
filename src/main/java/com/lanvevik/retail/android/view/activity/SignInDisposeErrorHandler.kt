/*
 * Reports a sign-in exception as a toast and an error log, then calls the activity's manual
 * sign-in failure handler.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

// 로그인 처리 중 발생한 예외 처리
internal class SignInDisposeErrorHandler(private val activity: SignInActivity) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        activity.showToast("Exception: ${e.message}")
        Log.e(activity.TAG, "예외 8: ${e.message}")
        activity.failedManualSignIn()
    }
}
