/*
 * Each invocation sends a fixed ZPL-selected notice through the callback's message method, not
 * through success or failure.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class PrintMessageZpl(
    private val printCallback: Print.PrintCallBack
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        printCallback.message("ZPL selected.")
    }
}
