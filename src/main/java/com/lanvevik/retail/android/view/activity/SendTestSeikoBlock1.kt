package com.lanvevik.retail.android.view.activity

/**
 * Shows in the snackbar that the Seiko test print could not open the link to the printer.
 */
class SendTestSeikoBlock1 internal constructor(private val activity: MainActivity) : Runnable {
    override fun run() {
        activity.showSnackBar("Connection failed. Please try again.")
    }
}
