/*
 * Sends one fixed failure message, tagged H109, to the given print callback.
 */
package com.lanvevik.retail.android.print

internal class PrintFailureHoneywell109(private val printCallback: Print.PrintCallBack) {
    fun report() {
        printCallback.failure("Please check Honeywell printer. [#H109]")
    }
}
