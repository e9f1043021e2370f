/*
 * Reports a failed sign-in retry as a toast and a log entry, then shows the sign-in card prompting
 * for sign-in.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

class SignInFailureRetryHandler (
    private val activity: SignInActivity
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.showToast(error.message.toString())
        Log.e(activity.TAG, ":예외4 " + error.message)
        activity.showSignInCard("Please sign in.")
    }

}
