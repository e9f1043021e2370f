/*
 * Google sign-in failure callback: signs the client out, reports the error by toast and log, stops
 * the indeterminate progress bar, then calls failedManualSignIn.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import android.widget.ProgressBar
import com.lanvevik.retail.android.R

internal class GoogleSignInErrorHandler(
    private val activity: SignInActivity
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        activity.GoogleClientSignOut()
        activity.showToast("Exception: ${e.message}")
        Log.e(activity.TAG, "GoogleSignin - 예외 10: ${e.message}")
        activity.findViewById<ProgressBar>(R.id.sign_in_progress).isIndeterminate = false
        activity.failedManualSignIn()
    }
}
