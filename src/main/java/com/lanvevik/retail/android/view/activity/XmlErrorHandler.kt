/*
 * Error callback for the company code request that toasts and logs the throwable's message.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

internal class XmlErrorHandler(
    private val activity: SignInActivity
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        activity.showToast("${e.message}")
        Log.e(activity.TAG, "예외2: ${e.message}")
    }
}
