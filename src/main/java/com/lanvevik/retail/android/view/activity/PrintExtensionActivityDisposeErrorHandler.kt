/*
 * Reports a failed enterprise-login request with a toast asking to contact the admin, showing the
 * error message, code #502 and isExistLastLogin, and logs the message.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

internal class PrintExtensionActivityDisposeErrorHandler(
    private val activity: PrintExtensionActivity,
    private val isExistLastLogin: Boolean
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        activity.showToast("Please contact admin for license.\n" + e.message + " [#502], " + isExistLastLogin)
        Log.e(activity.TAG, "예외6: " + e.message)
    }
}
