/*
 * Saves a new Bluetooth printer through MainActivityAutoConnect2_6Job1 on the IO dispatcher. Once
 * that job returns true, it refreshes the view model's page size list for the connected printer.
 * Unlike the other connect paths, it sends no broadcasts.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class MainActivityAutoConnect2_6(private val activity: MainActivity, private val newCustomBluetooth: CustomBluetoothDevice) {
    suspend operator fun invoke() {
        val job = GlobalScope.async(Dispatchers.IO) {
            MainActivityAutoConnect2_6Job1(activity, newCustomBluetooth)()
        }
        if (job.await()) {
            activity.viewModel.updateAppControl_PageSizeListFromConnectedPrinter()
        }
    }
}
