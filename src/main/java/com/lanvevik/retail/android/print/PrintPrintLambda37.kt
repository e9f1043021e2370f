/*
 * Returns a coroutine block that, once launched, sends an informational message rather than a
 * success or failure.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal fun printPrintLambda37(cb: Print.PrintCallBack): suspend CoroutineScope.() -> Unit = {
                        cb.message("ZPL selected.")
                    }
