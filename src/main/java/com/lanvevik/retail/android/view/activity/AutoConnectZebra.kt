/*
 * Runs autoConnectZebraJob on the IO dispatcher and waits for it. If it returns true, the activity
 * logs the adapter state and sends a connected action, then an auto-connection-ended action.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal suspend fun autoConnectZebra(activity: BluetoothActivity, newCustomBluetooth: CustomBluetoothDevice) {
    val job = GlobalScope.async(Dispatchers.IO) { autoConnectZebraJob(activity, newCustomBluetooth) }
    // The job may still be running when this log is written, because async starts it without
    // waiting.
    Log.e(activity.TAG, "#6-3")
    if(job.await()){
        Log.e(activity.TAG, "#7")
        // Each !! throws NullPointerException if its value is null. That would end this call
        // before either broadcast.
        Log.e(activity.TAG, object{}.javaClass.enclosingMethod!!.name + "() - ACTION_CONNECTED 직전!!! - ${activity.mBluetoothAdapter!!.isEnabled}")
        activity.broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA")
        activity.broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_ENDED")
    }
}
