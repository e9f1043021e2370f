/*
 * Builds the print callback for PrintExtensionActivity, which shows each message as a toast and
 * only logs a disconnect. Success and failure take the same path: they launch a background IO
 * coroutine that sets the print target to empty strings, reset the intent, then call
 * finishAffinity without waiting for that coroutine.
 */
package com.lanvevik.retail.android.view.activity

import android.os.Bundle
import android.util.Log
import com.lanvevik.retail.android.print.Print
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

fun PrintExtensionActivity.printCallBack(): Print.PrintCallBack  {
    return object: Print.PrintCallBack {
        override fun success(message: String) {
            showToast(message)
            GlobalScope.async(Dispatchers.IO) {
                viewModel.updateAppControl_PrintTarget("","")
            }
            // Clearing extras, action, data and flags leaves this activity's intent empty, so any
            // later read of it finds no request.
            intent.replaceExtras(Bundle())
            intent.action = ""
            intent.data = null
            intent.flags = 0
            finishAffinity()
        }

        override fun message(message: String) {
            showToast(message)
        }

        override fun failure(message: String) {
            showToast(message)
            GlobalScope.async(Dispatchers.IO) {
                viewModel.updateAppControl_PrintTarget("","")
            }
            intent.replaceExtras(Bundle())
            intent.action = ""
            intent.data = null
            intent.flags = 0
            finishAffinity()
        }

        override fun disconnect() {
            Log.e(TAG, "printer disconnected")
        }
    }
}
