/*
 * Waits one second without blocking a thread, then redraws all Wi-Fi rows.
 */
package com.lanvevik.retail.android.view.fragment

import kotlinx.coroutines.delay

suspend fun WifiFragment.notifyWifiAdapterDelayed2() {
    delay(1000)
    wifiAdapter.notifyDataSetChanged()
}
