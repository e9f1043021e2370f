/*
 * Error handler for the device post: it shows the error message tagged #1500 with the last-login
 * flag, logs it, then closes the activity.
 */
package com.lanvevik.retail.android

import android.util.Log

// activitySendJsonLoginDispose3Error
internal class ActivitySendJsonLoginDispose3Error(
        private val activity: ActivitySend,
        private val isExistLastLogin: Boolean
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        activity.showToast(throwable.message + " [#1500], " + isExistLastLogin)

        Log.e(activity.TAG, "예외5: " + throwable.message)
        activity.finish()
    }
}
