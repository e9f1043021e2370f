/*
 * Saves a new Bluetooth printer on the IO dispatcher, then refreshes page sizes and sends two
 * broadcasts. The save is done by MainActivityAutoConnect2_5Job1, and its result is awaited first.
 * The broadcasts go out in order: the connected action, then the auto-connection-ended action.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * BroadCast.
 */
internal class MainActivityAutoConnect2_5(private val activity: MainActivity, private val newCustomBluetooth: CustomBluetoothDevice) {
    /**
     * This function is not declared operator, so callers must write invoke() explicitly rather
     * than calling the object directly.
     */
    suspend fun invoke() {
        val job = GlobalScope.async(Dispatchers.IO) {
            MainActivityAutoConnect2_5Job1(activity, newCustomBluetooth)()
        }

        if (job.await()) {
            activity.viewModel.updateAppControl_PageSizeListFromConnectedPrinter()
            // The anonymous object is used only to read the name of the enclosing method for the log.
            Log.e(activity.TAG, object {}.javaClass.enclosingMethod!!.name + "() - ACTION_CONNECTED 직전!!! - " + activity.mBluetoothAdapter!!.isEnabled)
            // This line is reached only if the log above did not throw on a null adapter. The
            // connected broadcast is always sent before the ended one.
            activity.broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA")
            activity.broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_ENDED")
        }
    }

}
