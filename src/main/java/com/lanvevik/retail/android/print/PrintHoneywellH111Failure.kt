/*
 * Reports a printer problem by passing a fixed message tagged H111 to the callback's failure
 * handler.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class PrintHoneywellH111Failure(private val printCallback: Print.PrintCallBack) {
    suspend operator fun invoke(scope: CoroutineScope) {
        printCallback.failure("Please check Honeywell printer. [#H111]")
    }
}
