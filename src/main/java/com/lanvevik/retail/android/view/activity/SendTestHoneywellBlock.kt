package com.lanvevik.retail.android.view.activity

/**
 * Shows in the snackbar that the Honeywell test print found no open link to the printer.
 */
class SendTestHoneywellBlock internal constructor(private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.showSnackBar("Connection failed. Please try again.")
    }
}
