/*
 * Turns printer-related broadcast actions into updates on the settings fragment it holds. When a
 * printer disconnects or another printer type connects, it clears the fragment's settings list and
 * shows the no-connection view on the main thread. Page actions set the fragment's isPageOn flag.
 * One page action and the matching printer's connection action call reloadSettings. The receiver
 * writes straight into the fragment's list, adapter, binding and flag.
 */
package com.lanvevik.retail.android.view.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class BleEventReceiver (private val fragment: SettingEpsonFragment) : BroadcastReceiver(){
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // Disconnection and connections of other printer brands reset the Epson setting list
            "com.arrowheadcorp.mobiprint.ACTION_DISCONNECTED",
            "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA",
            "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEIKO",
            "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_SEWOO",
            "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_HONEYWELL",
            "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER_TYPE_B",
            "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_BROTHER",
            -> {
                // The block touches the adapter and view binding, so it runs on the main
                // dispatcher. GlobalScope means it is not cancelled with the fragment.
                GlobalScope.async(Dispatchers.Main) {
                    Log.e(fragment.TAG, "ACTION_DISCONNECTED 진입!!")
                    // The list is cleared before notifyDataSetChanged, so the adapter redraws from
                    // an empty list.
                    fragment.arrayListPrinterSetting.clear()
                    fragment.printerSettingAdapter.notifyDataSetChanged()
                    fragment.binding.apply {
                        // Shows the no-connection view and hides the empty-list view, so only one
                        // placeholder appears.
                        printerSettingNoConnection.visibility = View.VISIBLE
                        printerSettingNoItem.visibility = View.GONE
                    }
                }
            }
            "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_1",
            "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_2",
            "com.arrowheadcorp.mobiprint.ACTION_PAGE_SUB_3",
            "com.arrowheadcorp.mobiprint.ACTION_PAGE_1",
            "com.arrowheadcorp.mobiprint.ACTION_PAGE_2",
            "com.arrowheadcorp.mobiprint.ACTION_PAGE_3",
            "com.arrowheadcorp.mobiprint.ACTION_PAGE_4",
            "com.arrowheadcorp.mobiprint.ACTION_PAGE_5",
            "com.arrowheadcorp.mobiprint.ACTION_PAGE_8",
            -> {
                // These page actions only clear the flag and never trigger a reload.
                fragment.isPageOn = false
            }
            "com.arrowheadcorp.mobiprint.ACTION_PAGE_9" -> {
                // The flag is set before reloading, and only this page action triggers a reload.
                fragment.isPageOn = true
                fragment.reloadSettings()

            }

            "com.arrowheadcorp.mobiprint.ACTION_CONNECTED_EPSON"-> {
                // The connection action reloads without changing isPageOn.
                fragment.reloadSettings()
            }
        }
    }
}
