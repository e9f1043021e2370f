/*
 * Runnable that shows a snackbar asking the user to connect the printer.
 */
package com.lanvevik.retail.android.view.activity

class PrintConfigurationBlock4(
    private val activity: MainActivity
) : Runnable{
    override fun run() {
        activity.showSnackBar("Please connect printer.")
    }
}
