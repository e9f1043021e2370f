/*
 * Shows a long toast prompting the user to sign in.
 */
package com.lanvevik.retail.android.service

import android.widget.Toast

internal class SignInToastD
{
    fun show()
    {
        Toast.makeText(MobiPrintService.sInstance, "Please sign in.", Toast.LENGTH_LONG).show()
    }
}
