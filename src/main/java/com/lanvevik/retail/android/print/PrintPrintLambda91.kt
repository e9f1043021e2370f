/*
 * Reports a Honeywell printer failure tagged H116 to the callback.
 */
package com.lanvevik.retail.android.print

fun printPrintLambda91(printCallback: Print.PrintCallBack) {
    printCallback.failure("Please check Honeywell printer. [#H116]")
}
