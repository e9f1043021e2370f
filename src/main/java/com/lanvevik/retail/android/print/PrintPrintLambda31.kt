/*
 * Returns a coroutine block that, once launched, reports completed printing as a success.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal fun printPrintLambda31(cb: Print.PrintCallBack): suspend CoroutineScope.() -> Unit = {
                cb.success("Printing was completed.")
            }
