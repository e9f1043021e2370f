/*
 * Error callback that shows the throwable's message as a toast and logs it.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

internal class CorpCodeErrorHandler(
    private val activity: SignInActivity
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        activity.showToast("${e.message}")
        Log.e(activity.TAG, "예외3: ${e.message}")
    }
}
