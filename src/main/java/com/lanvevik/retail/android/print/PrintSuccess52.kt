/*
 * Each invocation reports a fixed printing-completed message through the held callback's success
 * method.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class PrintSuccess52(
    private val printCallback: Print.PrintCallBack
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        printCallback.success("Printing was completed.")
    }
}
