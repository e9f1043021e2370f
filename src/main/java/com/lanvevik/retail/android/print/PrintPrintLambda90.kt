/*
 * Reports a wrong-file-type failure tagged H115 to the callback.
 */
package com.lanvevik.retail.android.print

fun printPrintLambda90(printCallback: Print.PrintCallBack) {
    printCallback.failure("Please select correct file type. [#H115]")
}
