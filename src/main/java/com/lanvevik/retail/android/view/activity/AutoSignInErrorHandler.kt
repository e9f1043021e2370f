/*
 * On a failed automatic sign-in, shows the company-code sign-in card, toasts the error message
 * with a license hint, then logs it.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

class AutoSignInErrorHandler(
    private val activity: SignInActivity
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        activity.showSignInCard("Please enter your company code to login.")
        activity.showToast("Please contact admin for license.\n" + e.message)
        Log.e(activity.TAG, "예외6: " + e.message)
    }
}
