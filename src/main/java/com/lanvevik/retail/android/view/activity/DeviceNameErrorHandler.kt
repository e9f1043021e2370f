/*
 * Handles a failed call by setting isLogined to 2, then logging and toasting the error message.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

class DeviceNameErrorHandler(private val activity : PrintExtensionActivity) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        activity.isLogined = 2

        Log.e(activity.TAG, ":예외4 "+error.message)
        activity.showToast(error.message.toString())
    }
}
