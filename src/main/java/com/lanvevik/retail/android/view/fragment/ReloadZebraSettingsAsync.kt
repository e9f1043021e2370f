/*
 * Rebuilds the printer setting list from the selected utilities on an IO coroutine. Once that job
 * finishes, it switches to Main to pick the empty-state labels and refresh the adapter.
 */
package com.lanvevik.retail.android.view.fragment

import android.util.Log
import android.view.View
import android.widget.TextView
import com.lanvevik.retail.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private suspend fun SettingZebraFragment.reloadZebraSettingsAsync() {
    val job = GlobalScope.async(Dispatchers.IO) {
        // The list is cleared before the fetch, so it stays empty if the fetch throws. The list
        // changes on Main, where the adapter reads it.
        withContext(Dispatchers.Main) { arrayListPrinterSetting.clear() }
        // If the fetch returns null this throws, the async job fails and await rethrows it, so no
        // label or adapter update runs.
        val selectedUtilityPlain = viewModel.getSelectedUtilityPlain()!!
        if (selectedUtilityPlain.isNotEmpty()) withContext(Dispatchers.Main) {
            for (i in selectedUtilityPlain.indices) {
                arrayListPrinterSetting.add(selectedUtilityPlain[i])
            }
        }
        Log.e(TAG, "arrayListPrinterSetting: $arrayListPrinterSetting")
        true
    }

    // The job either yields true or throws, so this branch runs whenever the fetch succeeded.
    if (job.await()) {
        GlobalScope.launch(Dispatchers.Main) {
            // With an empty list, the no-items label is shown; otherwise both labels are hidden.
            if (arrayListPrinterSetting.size == 0) {
                view!!.findViewById<TextView>(R.id.printer_setting_no_connection).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.printer_setting_no_items).visibility = View.VISIBLE
            } else {
                view!!.findViewById<TextView>(R.id.printer_setting_no_connection).visibility = View.GONE
                view!!.findViewById<TextView>(R.id.printer_setting_no_items).visibility = View.GONE
            }
            printerSettingAdapter.notifyDataSetChanged()
        }
    }
}
