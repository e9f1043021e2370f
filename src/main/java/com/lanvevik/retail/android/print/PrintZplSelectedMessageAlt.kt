/*
 * Sends the fixed ZPL selection notice to the callback's message handler rather than success or
 * failure.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class PrintZplSelectedMessageAlt(private val printCallback: Print.PrintCallBack) {
    suspend operator fun invoke(scope: CoroutineScope) {
        printCallback.message("ZPL selected.")
    }
}
