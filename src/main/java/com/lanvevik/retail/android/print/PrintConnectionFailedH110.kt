/*
 * Each invocation reports a fixed connection-failure message tagged H110 through the held
 * callback's failure method.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope

internal class PrintConnectionFailedH110(
    private val printCallback: Print.PrintCallBack
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        printCallback.failure("Connection failed. Plese try again. [#H110]")
    }
}
