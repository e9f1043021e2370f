/*
 * Declares a memberless class that only code in this module can instantiate.
 */
package com.lanvevik.retail.android.print

class PrintPrintLambda22 internal constructor()
