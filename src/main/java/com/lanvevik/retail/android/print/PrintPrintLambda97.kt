/*
 * Logs a queried printer status string when debugging is enabled; nothing else happens.
 */
package com.lanvevik.retail.android.print

import android.util.Log

class PrintPrintLambda97 : (String) -> Unit {
    override fun invoke(status: String) {
        if (Print.DEBUG) Log.i(Print.TAG, "onQuery Status : $status")
    }
}
