/*
 * Function object that logs a throwable's message at error level under the activity's tag.
 */
package com.lanvevik.retail.android

import android.util.Log

class LogUploadError(private val activity: ActivitySend) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.e(activity.TAG, "예외: ${throwable.message}")
    }
}
