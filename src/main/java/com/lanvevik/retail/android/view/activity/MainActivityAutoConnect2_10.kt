/*
 * Stores a newly connected printer's details off the main thread, then refreshes page sizes and
 * announces the connection. The update runs in MainActivityAutoConnect2_10Job1 on the IO
 * dispatcher, and this class awaits it before acting.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class MainActivityAutoConnect2_10(private val activity: MainActivity, private val newCustomBluetooth: CustomBluetoothDevice) {
    suspend operator fun invoke() {
        val job = GlobalScope.async(Dispatchers.IO) {
            MainActivityAutoConnect2_10Job1(activity, newCustomBluetooth)()
        }
        // await suspends the caller until the job finishes and rethrows any exception the job
        // threw, so nothing below runs after a failed update.
        if (job.await()) {
            activity.viewModel.updateAppControl_PageSizeListFromConnectedPrinter()
            activity.broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO")
            activity.broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_AUTO_CONNECTION_ENDED")
        }

    }
}
