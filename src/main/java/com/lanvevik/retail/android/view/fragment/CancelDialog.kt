/*
 * Wraps DialogInterface.cancel as a top-level function taking the dialog.
 */
package com.lanvevik.retail.android.view.fragment

import android.content.DialogInterface

fun cancelDialog(dialog: DialogInterface) {
    dialog.cancel()
}
