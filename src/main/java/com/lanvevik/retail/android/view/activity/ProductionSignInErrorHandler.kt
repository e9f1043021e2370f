/*
 * Reports a failed production sign-in by toasting and logging the error, then marking manual
 * sign-in as failed.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

class ProductionSignInErrorHandler(
    private val activity: SignInActivity
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        // A null message shows as the text "null".
        activity.showToast(throwable.message.toString())
        Log.e(activity.TAG, "예외 17: ${throwable.message}")
        activity.failedManualSignIn()
    }
}
