/*
 * Returns a coroutine block that, once launched, reports a printer-not-connected failure through
 * the callback.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal fun printPrintLambda201(cb: Print.PrintCallBack): suspend CoroutineScope.() -> Unit = {
        cb.failure("Please connect printer. #3___")
    }
