/*
 * Reports a finished print job by sending a fixed success text to the callback's success handler.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class PrintCompletedSuccess(private val printCallback: Print.PrintCallBack) {
    suspend operator fun invoke(scope: CoroutineScope) {
        printCallback.success("Printing was completed.")
    }
}
