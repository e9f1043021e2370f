/*
 * When the device post fails, shows the message with code #500 and the last-login flag, logs it
 * and closes the activity.
 */
package com.lanvevik.retail.android

import android.util.Log

internal class LastLoginErrorHandler(
    private val activity: ActivitySend,
    private val isExistLastLogin: Boolean,
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        activity.showToast("${t.message} [#500], $isExistLastLogin")
        Log.e(activity.TAG, "예외5: ${t.message}")
        activity.finish()
    }
}
