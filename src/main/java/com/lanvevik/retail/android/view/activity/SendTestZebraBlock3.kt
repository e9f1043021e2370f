/*
 * Runnable that shows a snackbar reporting a failed printer connection and asking to retry.
 */
package com.lanvevik.retail.android.view.activity

class SendTestZebraBlock3(
    private val activity: MainActivity
) : Runnable{
    override fun run() {
        activity.showSnackBar("Connection failed. Plese try again.")
    }
}
