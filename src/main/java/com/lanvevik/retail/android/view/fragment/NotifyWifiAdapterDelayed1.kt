/*
 * Suspends for one second, then refreshes the whole Wi-Fi adapter list.
 */
package com.lanvevik.retail.android.view.fragment

import kotlinx.coroutines.delay

suspend fun WifiFragment.notifyWifiAdapterDelayed1() {
    delay(1000)
    wifiAdapter.notifyDataSetChanged()
}
