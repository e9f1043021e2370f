package com.lanvevik.retail.android.view.activity

import android.util.Log

internal class SignInErrorHandler(
    private val activity: SignInActivity
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        // A null message shows as the text "null".
        activity.showToast(it.message.toString())
        Log.e(activity.TAG, "예외 7: ${it.message}")
        activity.failedManualSignIn()
    }
}
