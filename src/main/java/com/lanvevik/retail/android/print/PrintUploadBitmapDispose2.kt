/*
 * Logs an upload error's message at error level, whether or not the debug flag is set.
 */
package com.lanvevik.retail.android.print

import android.util.Log

object PrintUploadBitmapDispose2 : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        Log.e(Print.TAG, "예외: ${t.message}")
    }
}
