/*
 * Reports a failed device registration with a toast and an error log. A null message is
 * concatenated as the text "null", next to code #500 and isExistLastLogin.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

internal class PrintExtensionActivityDispose3ErrorHandler(
    private val activity: PrintExtensionActivity,
    private val isExistLastLogin: Boolean
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        activity.showToast(e.message + " [#500], " + isExistLastLogin)
        Log.e(activity.TAG, "예외5: " + e.message)
    }
}
