/*
 * Handles a sign-in error by showing its message as a toast, logging it, and returning to the
 * sign-in card with a company-code prompt.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

class SignInErrorHandler (
    private val activity: SignInActivity
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        activity.showToast(error.message.toString())
        Log.e(activity.TAG,":예외4 " + error.message)
        activity.showSignInCard("Please enter your company code to login.")
    }
}
