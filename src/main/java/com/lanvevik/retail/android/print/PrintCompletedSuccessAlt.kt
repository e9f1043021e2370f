/*
 * Sends the same fixed completion text to the callback's success handler every time it is invoked.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class PrintCompletedSuccessAlt(private val printCallback: Print.PrintCallBack) {
    suspend operator fun invoke(scope: CoroutineScope) {
        printCallback.success("Printing was completed.")
    }
}
