/*
 * Returns a coroutine block that, once launched, reports a check-the-printer failure through the
 * callback.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal fun printPrintLambda29(cb: Print.PrintCallBack): suspend CoroutineScope.() -> Unit = {
                cb.failure("Please check Honeywell printer. [#H104]")
            }
