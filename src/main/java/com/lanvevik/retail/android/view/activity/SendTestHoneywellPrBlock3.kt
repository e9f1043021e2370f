/*
 * Runnable that shows a snackbar saying the print service is unavailable and suggesting the app be
 * restarted.
 */
package com.lanvevik.retail.android.view.activity

class SendTestHoneywellPrBlock3(
    private val activity: MainActivity
) : Runnable{
    override fun run() {
        activity.showSnackBar("Print Service is not available. If you installed LinePrintService, please exit and restart the app.")
    }
}
