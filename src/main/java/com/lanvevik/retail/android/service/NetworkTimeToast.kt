/*
 * Shows a long toast asking the user to enable network-provided time in Settings.
 */
package com.lanvevik.retail.android.service

import android.widget.Toast

internal class NetworkTimeToast
{
    fun show()
    {
        Toast.makeText(MobiPrintService.sInstance, "Please turn on the 'Use network-provided time' on the Android Settings.", Toast.LENGTH_LONG).show()
    }
}
