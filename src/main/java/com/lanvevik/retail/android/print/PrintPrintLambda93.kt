/*
 * Passes each progress string straight through to the callback's progressIndication method.
 */
package com.lanvevik.retail.android.print

class PrintPrintLambda93(private val printCallback: Print.PrintCallBack) : (String) -> Unit {
    override fun invoke(indicate: String) {
        printCallback.progressIndication(indicate)
    }
}
