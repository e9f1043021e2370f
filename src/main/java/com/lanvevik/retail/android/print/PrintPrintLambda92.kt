/*
 * Reports a Honeywell printer failure tagged H117 to the callback.
 */
package com.lanvevik.retail.android.print

fun printPrintLambda92(printCallback: Print.PrintCallBack) {
    printCallback.failure("Please check Honeywell printer. [#H117]")
}
