/*
 * Receives printer callbacks for the activity. Success and failure behave the same: each
 * broadcasts a print-finished action, shows the message, closes the menu and clears the print
 * target in the view model. A plain message only shows a toast, and disconnect is forwarded to the
 * activity.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.print.Print
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class PrintCallbackHandler internal constructor(private val activity: ScannerActivity) : Print.PrintCallBack {
        override fun success(message: String) {
            activity.broadcastUpdate("com.examplecorp.mobiprint.ACTION_PRINT_FINISHED")

            activity.showToast(message)
            activity.closeMenu()

            // The print-target reset runs on the IO dispatcher and is not awaited, so success
            // returns before it completes.
            GlobalScope.async(Dispatchers.IO) {
                activity.viewModel.updateAppControl_PrintTarget("", "")
            }
        }

        override fun failure(message: String) {
            activity.broadcastUpdate("com.examplecorp.mobiprint.ACTION_PRINT_FINISHED")

            activity.showToast(message)
            activity.closeMenu()

            GlobalScope.async(Dispatchers.IO) {
                activity.viewModel.updateAppControl_PrintTarget("", "")
            }
        }

        override fun message(message: String) {
            activity.showToast(message)
        }

        override fun disconnect() {
            activity.disconnect()
        }
    }
