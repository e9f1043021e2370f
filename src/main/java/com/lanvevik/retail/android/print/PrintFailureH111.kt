/*
 * Each invocation sends a fixed printer-check failure message tagged H111 through the held
 * callback's failure method.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class PrintFailureH111(
    private val printCallback: Print.PrintCallBack
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        printCallback.failure("Please check Honeywell printer. [#H111]")
    }
}
