/*
 * Tells the callback that ZPL was selected, using its message handler rather than success or
 * failure.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class PrintZplSelectedMessage(private val printCallback: Print.PrintCallBack) {
    suspend operator fun invoke(scope: CoroutineScope) {
        printCallback.message("ZPL selected.")
    }
}
