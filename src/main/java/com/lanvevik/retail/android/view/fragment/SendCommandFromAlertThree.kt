/*
 * Sends one printer command with an empty value over the activity's Zebra connection, opening the
 * connection first if needed and retrying on failure. Every path returns a Deferred started on the
 * main dispatcher. After a successful send and disconnect, that Deferred runs
 * finishResetAfterDelay; when opening or sending fails, it runs ZebraAction3HideProgressCoroutine.
 */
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
 * The activity must be a MainActivity with a non-null connZebra, or the cast or !! throws.
 */
internal suspend fun SettingZebraFragment.sendCommandFromAlertThree(item: UtilitiesEntity): Deferred<Unit> {
    // A failed open hides the progress overlay and ends here
    if (!(activity as MainActivity).connZebra!!.isConnected()) {
        // This loop never repeats, because it breaks on success and returns on failure.
        while (true) {
            try {
                (activity as MainActivity).connZebra!!.open()
                break
            } catch (e: ConnectionException) {
                Log.e(TAG, "예외발생 #1 open connection: ${e.message}")
                return GlobalScope.async(Dispatchers.Main) { ZebraAction3HideProgressCoroutine(this@sendCommandFromAlertThree)() }
            }
        }
    }

    // Retry the command, reopening the connection after each failure; the third failure hides the
    // progress overlay and ends here
    var failures = 0
    while (true) {
        try {
            SGD.SET(item.command, "", (activity as MainActivity).connZebra!!)
            break
        } catch (e: ConnectionException) {
            Log.e(TAG, "예외발생 #2 open connection: ${e.message}")
            // The failure count goes 1, 2, 3, so SET is tried at most three times, with two
            // one-second pauses and two reopen attempts between the tries.
            if (++failures == 3) return GlobalScope.async(Dispatchers.Main) { ZebraAction3HideProgressCoroutine(this@sendCommandFromAlertThree)() }
            delay(1000L)
            try {
                (activity as MainActivity).connZebra!!.open()
            } catch (e: ConnectionException) {
                // A failed reopen is only logged, and the next SET attempt still runs.
                Log.e(TAG, "예외발생_sub ${e.message}")
            }
        }
    }

    (activity as MainActivity).disconnect()
    // The main dispatcher is needed because finishResetAfterDelay touches views and the window.
    return GlobalScope.async(Dispatchers.Main) {
        finishResetAfterDelay()
    }
}
