/*
 * Tells the fragment's Wi-Fi adapter to redraw every list row.
 */
package com.lanvevik.retail.android.view.fragment

suspend fun WifiFragment.notifyWifiAdapter() = wifiAdapter.notifyDataSetChanged()
