/*
 * Forwards each progress indication string unchanged to the callback's progressIndication.
 */
package com.lanvevik.retail.android.print

class PrintPrintLambda9(private val printCallback: Print.PrintCallBack) : (String) -> Unit {
    override fun invoke(indicate: String) {
        printCallback.progressIndication(indicate)
    }
}
