/*
 * Holds a class whose connectSelectedPrinter method has an empty body and so performs no action.
 */
package com.lanvevik.retail.android.view.activity

class PrintConfiguration1 {
    fun connectSelectedPrinter() {

    }
}
