/*
 * Sends a fixed informational message naming the ZPL choice to the callback's message method.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class PrintPrint1177(private val printCallback: Print.PrintCallBack) {
    suspend operator fun invoke(scope: CoroutineScope) {
        printCallback.message("ZPL selected.")
    }
}
