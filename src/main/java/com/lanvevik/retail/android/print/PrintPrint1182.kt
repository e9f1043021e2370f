/*
 * Sends a fixed completion message to the callback's success method each time it is invoked.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class PrintPrint1182(private val printCallback: Print.PrintCallBack) {
    suspend operator fun invoke(scope: CoroutineScope) {
        printCallback.success("Printing was completed.")
    }
}
