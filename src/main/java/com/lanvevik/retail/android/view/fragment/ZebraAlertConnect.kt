/*
 * Opens the activity's Zebra connection, calls printConfiguration only if it reports connected,
 * then closes it; a ConnectionException from open is logged rather than thrown.
 */
package com.lanvevik.retail.android.view.fragment

import android.util.Log
import com.lanvevik.retail.android.view.activity.MainActivity
import com.zebra.sdk.comm.ConnectionException

fun SettingZebraFragment.zebraAlertConnect() {
    try {
        (activity as MainActivity).connZebra!!.open()
    } catch (e: ConnectionException) {
        Log.e(TAG, "예외발생_sub ${e.message}")
    }
    if ((activity as MainActivity).connZebra!!.isConnected) {
        (activity as MainActivity).printConfiguration()
    }
    (activity as MainActivity).connZebra!!.close()
}
