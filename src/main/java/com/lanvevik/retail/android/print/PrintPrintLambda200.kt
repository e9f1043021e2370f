/*
 * Returns a coroutine block that, once launched, reports a wrong-file-type failure through the
 * callback.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal fun printPrintLambda200(cb: Print.PrintCallBack): suspend CoroutineScope.() -> Unit = {
        cb.failure("Please select correct file type. [#H123]")
    }
