/*
 * Returns a coroutine block that, once launched, reports completed printing as a success through
 * the callback.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal fun printPrintLambda35(cb: Print.PrintCallBack): suspend CoroutineScope.() -> Unit = {
                        cb.success("Printing was completed.")
                    }
