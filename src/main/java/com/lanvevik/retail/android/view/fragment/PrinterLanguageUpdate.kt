/*
 * Writes one Zebra printer setting over the activity's printer connection, reads it back and
 * refreshes the settings list with the value read. updatePrinterLanguage does this only when
 * item.action9 is set. It shows the progress overlay on the main thread, then on an IO coroutine
 * opens the connection if needed, sends SGD.SET and polls SGD.GET. Every way out of the IO
 * coroutine, whether it succeeds or fails, posts printerLanguageMain to the main thread, which
 * lifts the touch block and hides the overlay. The overlay coroutine and the IO coroutine are
 * launched independently, so neither waits for the other.
 */
package com.lanvevik.retail.android.view.fragment

import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.printer.SGD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * item.command is the SGD setting name and selectedItem is the value written to it. id must be a
 * valid index into context.arrayListPrinterSetting, because the result is stored there.
 */
fun updatePrinterLanguage(context: SettingZebraFragment,  item: UtilitiesEntity, selectedItem: String, id: Int) {
    if(item.action9) {
        Log.e(context.TAG, item.title + " command: " + item.command + ", " + "onAction9()")
        GlobalScope.async(Dispatchers.Main) {
            // Block touches and show the progress overlay while the printer is updated
            (context.activity as MainActivity).window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            context.view!!.findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).visibility = View.VISIBLE
        }
        GlobalScope.async(Dispatchers.IO) {
            if(!(context.activity as MainActivity).connZebra!!.isConnected) {
                var flag = true
                // This loop makes at most one attempt. A successful open clears flag, and a
                // ConnectionException hands off to printerLanguageMain and leaves the coroutine.
                while (flag) {
                    try {
                        (context.activity as MainActivity).connZebra!!.open()
                        flag = false
                    } catch (e: ConnectionException) {
                        Log.e(context.TAG, "예외발생 #1 open connection: ${e.message}")
                        GlobalScope.async(Dispatchers.Main) { printerLanguageMain(context, id) }
                        return@async
                    }
                }
            }
            var flag = true
            var failures = 0
            while (flag) {
                try {
                    // Tries SET up to three times, 500 ms apart, reopening the connection after each
                    // failure. If the reopen fails or SET fails a third time, the overlay is removed
                    // and the update is abandoned.
                    SGD.SET(item.command, selectedItem, (context.activity as MainActivity).connZebra!!)
                    flag = false
                } catch (e: ConnectionException) {
                    Log.e(context.TAG, "예외발생 #2 open connection: ${e.message}")
                    if (++failures == 3) {
                        GlobalScope.async(Dispatchers.Main) { printerLanguageMain(context, id) }
                        return@async
                    }
                    delay(500)
                    try {
                        (context.activity as MainActivity).connZebra!!.open()
                    } catch (e: ConnectionException) {
                        Log.e(context.TAG, "예외발생_sub ${e.message}")
                        GlobalScope.async(Dispatchers.Main) { printerLanguageMain(context, id) }
                        return@async
                    }
                }
            }
            // Waits 100 ms after a successful write before the first read.
            delay(100)

            // Read the value back until the printer returns a non-empty one
            var result = ""
            flag = true
            failures = 0
            // A GET that fails reopens the connection before retrying, as SET does, and is given
            // up after its third failure. A GET that succeeds but returns an empty string is
            // repeated without reopening, and counts as a failure too.
            while (flag || result.isEmpty()) {
                try {
                    result = SGD.GET(item.command, (context.activity as MainActivity).connZebra!!)
                    flag = false
                    // failures counts empty reads and exceptions together. For example, one
                    // exception followed by two empty reads gives 1, 2, 3 and gives up. In that
                    // case result is never stored, so the list entry keeps its old value.
                    if (result.isEmpty() && ++failures == 3) {
                        GlobalScope.async(Dispatchers.Main) { printerLanguageMain(context, id) }
                        return@async
                    }
                } catch (e: ConnectionException) {
                    Log.e(context.TAG, "예외발생 #3 open connection: ${e.message}")
                    if (++failures == 3) {
                        GlobalScope.async(Dispatchers.Main) { printerLanguageMain(context, id) }
                        return@async
                    }
                    delay(500)
                    // Unlike in the SET loop, a failed reopen here is only logged. The next pass
                    // retries GET anyway, until failures reaches three.
                    try {
                        (context.activity as MainActivity).connZebra!!.open()
                    } catch (e: ConnectionException) {
                        Log.e(context.TAG, "예외발생_sub ${e.message}")
                    }
                }
            }
            // Reached only with a non-empty result, which replaces the value shown for row id.
            context.arrayListPrinterSetting[id].`value` = result
            // The list refresh is posted without waiting for it, so the Bluetooth unpairing below
            // can run while the UI updates.
            GlobalScope.async(Dispatchers.Main) {
                printerLanguageMain(context, id)
            }
            // Matches the exact title "Bluetooth Type". This path requires connectedBluetooth to
            // be non-null.
            if(item.title == "Bluetooth Type") {
                (context.activity as MainActivity).unpairingSelectedDevice((context.activity as MainActivity).connectedBluetooth!!)
            }
        }
    }
}
private suspend fun printerLanguageMain(context: SettingZebraFragment, id: Int) {
    Log.e(context.TAG, "뷰 업데이트 진입 - ${context.arrayListPrinterSetting[id].`value`}")
    // Returns before touching any view when the fragment has no view or activity, for example
    // after it has been detached while the printer call ran.
    if (context.view == null || context.activity == null) return
    (context.activity as MainActivity).window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    context.printerSettingAdapter.notifyDataSetChanged()
    context.view!!.findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout).visibility = View.GONE
    context.view!!.findViewById<TextView>(R.id.zebra_setting_progress_message).text = ""
    // Pauses 100 ms after the adapter refresh, then scrolls the settings list back to its first
    // row.
    delay(100)
    context.printerSettingRecyclerView.smoothScrollToPosition(0)
}
