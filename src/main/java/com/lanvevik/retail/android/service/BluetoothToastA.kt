/*
 * Shows a long toast asking the user to turn Bluetooth on.
 */
package com.lanvevik.retail.android.service

import android.widget.Toast

internal class BluetoothToastA
{
    fun show()
    {
        Toast.makeText(MobiPrintService.sInstance, "Kindly turn ON bluetooth", Toast.LENGTH_LONG).show()
    }
}
