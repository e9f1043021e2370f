/*
 * Shows the printer status from the shared Ref in a snackbar; a null element becomes the text
 * "null" through toString.
 */
package com.lanvevik.retail.android.view.activity

import kotlin.jvm.internal.Ref

class SendTestZebraBlock2(
    private val activity: MainActivity,
    private val printerStatusString: Ref.ObjectRef<String?>
) : Runnable{
    override fun run() {
        activity.showSnackBar(printerStatusString.element.toString())
    }
}
