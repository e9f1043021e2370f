/*
 * Handles a print error by showing its message as a long toast on the main thread and logging it
 * under the service's tag.
 */
package com.lanvevik.retail.android.service

import android.util.Log
import android.widget.Toast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

private class PrintJobErrorCallback(
    private val service: MobiPrintService,
) :
    (Throwable) -> Unit {
    override operator fun invoke(exception: Throwable) {
        // The toast is posted to the Main dispatcher, so it can show even when the error arrives
        // on another thread. A null message shows as "null".
        GlobalScope.async(Dispatchers.Main) {
            Toast.makeText(
                MobiPrintService.sInstance,
                exception.message.toString(),
                Toast.LENGTH_LONG
            ).show()
        }
        Log.e(service.TAG, ":예외4 " + exception.message)
    }
}
