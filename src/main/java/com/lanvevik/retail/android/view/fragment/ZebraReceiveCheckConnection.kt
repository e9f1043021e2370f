/*
 * When the view model's app control reports no connection, empties the printer settings list on
 * the main thread and swaps the empty-list message for the no-connection message.
 */
package com.lanvevik.retail.android.view.fragment

import android.util.Log
import android.view.View
import android.widget.TextView
import com.lanvevik.retail.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun SettingZebraFragment.zebraReceiveCheckConnection() {
    if (!viewModel.getAppControlPlain()!!.isConnected) {
        GlobalScope.async(Dispatchers.Main) {
            Log.e(TAG, "ACTION_DISCONNECTED 진입!!")
            // Clearing the backing list before notifyDataSetChanged leaves the adapter with no
            // rows.
            arrayListPrinterSetting.clear()
            printerSettingAdapter.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.printer_setting_no_items).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.printer_setting_no_connection).visibility =
                View.VISIBLE
        }
    }
}
