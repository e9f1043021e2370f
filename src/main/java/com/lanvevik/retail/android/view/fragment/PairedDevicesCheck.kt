/*
 * Fills in printer details for each paired Bluetooth entry in turn, then starts a classic scan and
 * calls finishRefresh on the main dispatcher; an empty list only stops the refresh spinner.
 */
package com.lanvevik.retail.android.view.fragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.view.activity.MainActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun BluetoothFragment.checkPairedDevices(scope: CoroutineScope) {
    for (i in arrayListPairedBluetooth.indices) {

        // Awaiting right after async runs the lookups one after another, so the last index is
        // reached only after every earlier entry has been filled in.
        val result = scope.async {
            lookupPrinter(i)
        }.await()
        if (result) {
            when (i) {
                arrayListPairedBluetooth.lastIndex -> {
                    (activity as MainActivity).checkPermissionAndTurnOnBluetooth()

                    (activity as MainActivity).startClassicScan()

                    for (item in arrayListPairedBluetooth) {
                        if (item.discoverState) {
                            item.discoverState = false
                        }
                    }

                    scope.async(Dispatchers.Main) {
                            finishRefresh()
                    }

                }
            }
        }
    }
    // With no paired devices the loop never runs and finishRefresh is never reached, so the
    // spinner is stopped here instead.
    if (arrayListPairedBluetooth.size == 0) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_discovered).isRefreshing = false
    }
}
