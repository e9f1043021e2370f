/*
 * Runnable that shows a snackbar saying the printer's language is unknown and asking to retry.
 */
package com.lanvevik.retail.android.view.activity

class SendTestZebraBlock4(
    private val activity: MainActivity
) : Runnable{
    override fun run() {
        activity.showSnackBar("PrinterLanguageUnknown. Plese try again.")
    }
}
