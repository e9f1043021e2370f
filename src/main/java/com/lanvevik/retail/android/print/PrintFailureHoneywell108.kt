/*
 * Sends one fixed failure message, tagged H108, to the given print callback.
 */
package com.lanvevik.retail.android.print

internal class PrintFailureHoneywell108(private val printCallback: Print.PrintCallBack) {
    fun report() {
        printCallback.failure("Please check Honeywell printer. [#H108]")
    }
}
