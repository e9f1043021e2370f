/*
 * Handles a failed sign-in request by showing the error message as a toast, signing the Google
 * client out, logging the error, returning to the company-code card and stopping the indeterminate
 * progress bar.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import android.widget.ProgressBar

import com.lanvevik.retail.android.R

class AppleSignInErrorHandler(private val activity: SignInActivity) : Function1<Throwable,Unit> {
    override fun invoke(e: Throwable) {

        activity.showToast(e.message.toString())
        activity.GoogleClientSignOut()
        Log.e(activity.TAG, ":예외14 " + e.message)
        activity.showSignInCard("Please enter your company code to login.")
        val progressBar = activity.findViewById<ProgressBar>(R.id.sign_in_progress)
        progressBar.isIndeterminate = false
    }
}
