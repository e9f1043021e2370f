/*
 * Refreshes each paired device's info one index at a time, because each async call is awaited
 * immediately. Only when every call returns true does it start a classic scan, clear discoverState
 * on all paired devices and finish the paired refresh on the main dispatcher. An empty list just
 * stops the refresh indicator.
 */
package com.lanvevik.retail.android.view.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.pairedScanJob(activity: BluetoothActivity) {

    var checkEnd = false
    var checkCount = 0

    if (activity.arrayListPairedBluetooth.size - 1 >= 0) {
        for (i in 0..activity.arrayListPairedBluetooth.size - 1) {
            checkEnd = async{
                activity.updatePairedDeviceInfo(i)
            }.await()

            // With 3 devices all returning true, checkCount reaches 3 at i = 2, while a single
            // false keeps it below the list size.
            if(checkEnd) {
                checkCount++
                if (checkCount == activity.arrayListPairedBluetooth.size) {

                    activity.startClassicScan()

                    for (pairedDevice in activity.arrayListPairedBluetooth) {
                        if (pairedDevice.discoverState) pairedDevice.discoverState = false
                    }

                    async(Dispatchers.Main) {
                        activity.finishPairedRefresh()
                    }
                }
            }
        }
    }

    if (activity.arrayListPairedBluetooth.size == 0) {
        activity.binding.swipeLayoutPaired.isRefreshing = false
    }
}
