/*
 * Reports to the given callback that printing completed successfully.
 */
package com.lanvevik.retail.android.print

fun printPrintLambda89(printCallback: Print.PrintCallBack) {
    printCallback.success("Printing was completed.")
}
