/*
 * Runnable that shows the printer status text from the shared Ref in a snackbar, reading it only
 * when run executes.
 */
package com.lanvevik.retail.android.view.activity

import kotlin.jvm.internal.Ref

class PrintConfigurationBlock3(
    private val activity: MainActivity,
    private val printerStatusString: Ref.ObjectRef<String>
) : Runnable{
    override fun run() {
        activity.showSnackBar(printerStatusString.element.toString())
    }
}
