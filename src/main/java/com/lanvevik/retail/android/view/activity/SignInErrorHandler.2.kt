package com.lanvevik.retail.android.view.activity

import android.util.Log

class SignInErrorHandler(
    private val activity: SignInActivity
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // A null message is shown as the text "null" through toString().
        activity.showToast(throwable.message.toString())
        Log.e(activity.TAG, "예외 117: ${throwable.message}")
        activity.failedManualSignIn()
    }
}
