/*
 * Writes a new friendly-name value to a Zebra printer over the activity's shared connection, reads
 * it back and shows it in the settings list. A main-thread coroutine blocks touches and shows the
 * progress overlay. An IO coroutine opens the connection if needed, runs SGD.SET and SGD.GET with
 * retries, and stores the read value in the fragment's settings row at id. After that coroutine
 * finishes, a main-thread coroutine lifts the touch block, hides the overlay, refreshes that row
 * and scrolls the list to the top. The fragment's view, settings list and adapter and the
 * activity's connZebra are shared across these steps.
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class UpdateFriendlyNameAction(
    private val item: UtilitiesEntity,
    private val fragment: SettingZebraFragment,
    private val newName: String,
    private val id: Int
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Only rows flagged action9 are handled; for any other row invoke returns without touching
        // the printer or the screen.
        if (item.action9) { // update Printer settings for friendly name
            Log.e(fragment.TAG, "${item.title}, command: ${item.command}, onAction9()")
            GlobalScope.async(Dispatchers.Main) {
                val window = (fragment.activity as MainActivity).window
                // FLAG_NOT_TOUCHABLE stops the window from taking touches while the printer is
                // busy, until the flag is cleared below.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
                val progressLayout = fragment.view!!.findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)
                progressLayout.visibility = View.VISIBLE
                val progressMessage = fragment.view!!.findViewById<TextView>(R.id.zebra_setting_progress_message)
                progressMessage.text = "Loading..."
            }

            // Every exit from this block yields true, so the await always gives true and the
            // screen is restored after a failure as well as after a success.
            val job = GlobalScope.async(Dispatchers.IO) {
                // Opens only when disconnected; a failed open ends the update, the row unchanged.
                if (!(fragment.activity as MainActivity).connZebra!!.isConnected) {
                    while (true) {
                        try {
                            (fragment.activity as MainActivity).connZebra!!.open()
                            break
                        } catch (e: ConnectionException) {
                            Log.e(fragment.TAG, "예외발생 #1 open connection: ${e.message}")
                            return@async true
                        }
                    }
                }
                // A failed SET reopens the connection and tries the same SET again; the third
                // failure of SET or GET ends the update.
                var failures = 0
                while (true) {
                    try {
                        SGD.SET(item.command, newName, (fragment.activity as MainActivity).connZebra!!)
                        break
                    } catch (eSet: ConnectionException) {
                        Log.e(fragment.TAG, "예외발생 #2 open connection: ${eSet.message}")
                        // failures is shared with the GET loop below: two failed SETs followed by
                        // one failed GET reach three and end the update with the row unchanged.
                        if (++failures == 3) return@async true
                        // Waits one second before reopening; a failed reopen is only logged, and
                        // the next SET attempt runs anyway.
                        delay(1000L)
                        try {
                            (fragment.activity as MainActivity).connZebra!!.open()
                        } catch (eGet: ConnectionException) {
                            Log.e(fragment.TAG, "예외발생_sub ${eGet.message}")
                        }
                    }
                }
                // Pauses 100 ms between the write and the read-back.
                delay(100)
                var result: String = ""
                // Read the value back until a read succeeds
                while (true) {
                    // executed tells a successful GET apart from a failed one, because result
                    // keeps its earlier value after an exception. An empty successful read also
                    // ends the loop.
                    var executed = false
                    var th: ConnectionException? = null
                    try {
                        result = SGD.GET(item.command, (fragment.activity as MainActivity).connZebra!!)
                        executed = true
                    } catch (e: ConnectionException) {
                        th = e
                    }
                    if (th != null) {
                        Log.e(fragment.TAG, "예외발생 #3 open connection: ${th.message}")
                        if (++failures == 3) return@async true
                        delay(1000L)
                        try {
                            (fragment.activity as MainActivity).connZebra!!.open()
                        } catch (e: ConnectionException) {
                            Log.e(fragment.TAG, "예외발생_sub ${e.message}")
                        }
                    } else {
                        Log.e(fragment.TAG, "result: $result")
                    }
                    if (executed) {
                        break
                    }
                }
                // Only a successful read-back reaches here, so the row shows the value the printer
                // reports rather than newName itself.
                fragment.arrayListPrinterSetting[id].value = result
                return@async true
            }
            if (job.await()) {
                GlobalScope.launch(Dispatchers.Main) {
                    // The safe cast lets the touch block be lifted only while an activity is still
                    // attached.
                    val window = (fragment.activity as? MainActivity)?.window
                    window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

                    Log.e(fragment.TAG, "뷰 업데이트 진입 - ${fragment.arrayListPrinterSetting[id].value}")

                    // With no view left, the overlay and list are left alone.
                    val rootView = fragment.view ?: return@launch
                    val progressLayout = rootView.findViewById<RelativeLayout>(R.id.zebra_setting_progress_layout)
                    progressLayout.visibility = View.GONE
                    val progressMessage = rootView.findViewById<TextView>(R.id.zebra_setting_progress_message)
                    progressMessage.text = ""

                    // Rebinds just the changed row so it shows the stored value.
                    fragment.printerSettingAdapter.notifyItemChanged(id)

                    // Short pause before scrolling the list back to its first row.
                    delay(100)
                    fragment.printerSettingRecyclerView.smoothScrollToPosition(0)
                }
            }
        }
    }
}
