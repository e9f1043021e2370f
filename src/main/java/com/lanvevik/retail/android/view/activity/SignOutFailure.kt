/*
 * Handles a sign-out error by showing its message in a snackbar and then logging it.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

internal class SignOutFailure(private val activity: MainActivity): (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // A null message becomes the text "null" through toString.
        activity.showSnackBar(e.message.toString())
        Log.e(activity.TAG, "예외: ${e.message}")
    }
}
