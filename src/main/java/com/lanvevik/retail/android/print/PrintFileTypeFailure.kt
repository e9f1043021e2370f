/*
 * Reports a wrong file type by passing a fixed message tagged H115 to the callback's failure
 * handler.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class PrintFileTypeFailure(private val printCallback: Print.PrintCallBack) {
    suspend operator fun invoke(scope: CoroutineScope) {
        printCallback.failure("Please select correct file type. [#H115]")
    }
}
