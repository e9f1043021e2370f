/*
 * Sets connState on every listed device by comparing its IP address with the connected one, moves
 * matches to the front, then refreshes the adapter, scrolls to the top and updates view
 * visibility.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.domain.CustomWifiDevice

internal fun WifiFragment.markConnectedWifi(connectedWifi: CustomWifiDevice) {
    // An empty list gives -1 here, so the loop below is skipped.
    val compareIndex = arrayListWifiPrinter!!.value!!.size - 1

    if (compareIndex >= 0) {
        for (j in 0..compareIndex) {
            arrayListWifiPrinter!!.value!![j].connState = arrayListWifiPrinter!!.value!![j].ipAddress == connectedWifi.ipAddress
        }
    }

    arrayListWifiPrinter!!.value!!.sortByDescending { it.connState }

    wifiAdapter.notifyDataSetChanged()

    wifiRecyclerView.scrollToPosition(0)

    updateViewVisibility()
}
