package com.lanvevik.retail.android.view.activity

/**
 * Shows in the snackbar why the Seiko printer did not take the test print.
 */
class SendTestSeikoBlock2 internal constructor(private val activity: MainActivity, private val message: String) : Runnable {
    override fun run() {
        activity.showSnackBar("Error message: $message")
    }
}
