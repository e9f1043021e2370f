/*
 * Sends one fixed failure message, tagged H111, to the given print callback.
 */
package com.lanvevik.retail.android.print

internal class PrintFailureHoneywell111(private val printCallback: Print.PrintCallBack) {
    fun report() {
        printCallback.failure("Please check Honeywell printer. [#H111]")
    }
}
