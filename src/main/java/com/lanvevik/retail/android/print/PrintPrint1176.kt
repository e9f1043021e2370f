/*
 * Sends a fixed connection-failure message, tagged with its own code, to the callback's failure
 * method.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class PrintPrint1176(private val printCallback: Print.PrintCallBack) {
    suspend operator fun invoke(scope: CoroutineScope) {
        printCallback.failure("Connection failed. Plese try again. [#H114]")
    }
}
