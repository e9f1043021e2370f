/*
 * Sends a fixed wrong-file-type message, tagged with its own code, to the callback's failure
 * method.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class PrintPrint1183(private val printCallback: Print.PrintCallBack) {
    suspend operator fun invoke(scope: CoroutineScope) {
        printCallback.failure("Please select correct file type. [#H115]")
    }
}
