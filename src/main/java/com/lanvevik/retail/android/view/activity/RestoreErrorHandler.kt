/*
 * Handles a restore failure by showing the exception message as a toast, logging it and marking
 * the manual sign-in as failed.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

internal class RestoreErrorHandler(
    private val activity: SignInActivity
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        activity.showToast(it.message.toString())
        Log.e(activity.TAG, "예외 7: ${it.message}")
        activity.failedManualSignIn()
    }
}
