package com.lanvevik.retail.android.view.fragment

import android.util.Log
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.printer.SGD
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Sends the command with an empty value, then disconnects and returns the reset step. A failed
 * open, or a third failed send, returns the hide-progress step instead.
 */
internal suspend fun SettingZebraFragment.sendCommandFromAlertOne(item: UtilitiesEntity): Deferred<Unit> {
    // A failed open hides the progress overlay and ends here
    if (!(activity as MainActivity).connZebra!!.isConnected) {
        while (true) {
            try {
                (activity as MainActivity).connZebra!!.open()
                break
            } catch (e: ConnectionException) {
                Log.e(TAG, "예외발생 #1 open connection: ${e.message}")
                return GlobalScope.async(Dispatchers.Main) { ZebraAction3HideProgressCoroutine(this@sendCommandFromAlertOne)() }
            }
        }
    }

    // Retry the command, reopening the connection after each failure; the third failure hides the
    // progress overlay and ends here
    var failures = 0
    while (true) {
        try {
            // Only ConnectionException is retried. Any other exception from SGD.SET goes to the
            // caller before disconnect runs.
            SGD.SET(item.command, "", (activity as MainActivity).connZebra!!)
            break
        } catch (e: ConnectionException) {
            Log.e(TAG, "예외발생 #2 open connection: ${e.message}")
            if (++failures == 3) return GlobalScope.async(Dispatchers.Main) { ZebraAction3HideProgressCoroutine(this@sendCommandFromAlertOne)() }
            delay(1000L)
            try {
                (activity as MainActivity).connZebra!!.open()
            } catch (e: ConnectionException) {
                Log.e(TAG, "예외발생_sub ${e.message}")
            }
        }
    }

    (activity as MainActivity).disconnect()
    // The reset step runs on the main thread; await the result to know it finished.
    return GlobalScope.async(Dispatchers.Main) {
        finishResetAfterDelay()
    }
}
