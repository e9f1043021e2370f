/*
 * Sends one fixed failure message, tagged H110, to the given print callback.
 */
package com.lanvevik.retail.android.print

internal class PrintFailureConnection110(private val printCallback: Print.PrintCallBack) {
    fun report() {
        printCallback.failure("Connection failed. Plese try again. [#H110]")
    }
}
