/*
 * Reports a failed connection by passing a fixed retry message tagged H110 to the callback's
 * failure handler.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class PrintConnectionH110Failure(private val printCallback: Print.PrintCallBack) {
    suspend operator fun invoke(scope: CoroutineScope) {
        printCallback.failure("Connection failed. Plese try again. [#H110]")
    }
}
