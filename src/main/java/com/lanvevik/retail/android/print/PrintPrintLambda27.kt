/*
 * Returns a coroutine block that, once launched, reports a failed connection and asks for a retry.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal fun printPrintLambda27(cb: Print.PrintCallBack): suspend CoroutineScope.() -> Unit = {
                        cb.failure("Connection failed. Plese try again. [#H102]")
                    }
