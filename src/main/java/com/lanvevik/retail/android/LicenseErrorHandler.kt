/*
 * When the license check fails, shows the message with code #502 and the last-login flag, logs it
 * and closes the activity.
 */
package com.lanvevik.retail.android

import android.util.Log

internal class LicenseErrorHandler(
    private val activity: ActivitySend,
    private val isExistLastLogin: Boolean,
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        activity.showToast("Please contact admin for license.\n${t.message} [#502], $isExistLastLogin")
        Log.e(activity.TAG, "예외6: ${t.message}")
        activity.finish()
    }
}
