/*
 * Reports a Honeywell printer failure tagged H118 to the callback.
 */
package com.lanvevik.retail.android.print

fun printPrintLambda98(printCallback: Print.PrintCallBack) {
    printCallback.failure("Please check Honeywell printer. [#H118]")
}
