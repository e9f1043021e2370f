/*
 * Shows the given message as a long toast, using the running print service instance as context.
 */
package com.lanvevik.retail.android.service

import android.widget.Toast

internal class MessageToast(private val message: String) {
    suspend operator fun invoke() {
        Toast.makeText(
            MobiPrintService.sInstance,
            message,
            Toast.LENGTH_LONG
        ).show()
    }
}
