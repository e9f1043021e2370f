/*
 * Runs autoConnectHoneywellJob on the IO dispatcher and waits for it. If it returns true, the
 * activity sends a connected action and then an auto-connection-ended action.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal suspend fun autoConnectHoneywell(activity: BluetoothActivity, newCustomBluetooth: CustomBluetoothDevice) {
    // The job runs in GlobalScope, so cancelling the caller does not cancel it. Any exception it
    // throws is rethrown by await.
    val job = GlobalScope.async(Dispatchers.IO) { autoConnectHoneywellJob(activity, newCustomBluetooth) }
    if(job.await()){
        Log.e(activity.TAG, "ACTION_CONNECTED 브로드캐스트 직전")
        // The device-specific connected action is sent before the ended action.
        activity.broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL")
        activity.broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_ENDED")

    }
}
