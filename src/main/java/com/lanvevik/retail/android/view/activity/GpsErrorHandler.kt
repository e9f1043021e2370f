/*
 * Error callback that shows the throwable's message in the activity's snack bar and logs it; a
 * null message appears as "null".
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

class GpsErrorHandler(private val activity: MainActivity) : (Throwable) -> Unit
{
    override fun invoke(e: Throwable)
    {
        activity.showSnackBar(e.message.toString())
        Log.e(activity.TAG, "예외: " + e.message)
    }
}
