/*
 * Declares an empty class that only code in the same module can construct.
 */
package com.lanvevik.retail.android.print

class PrintPrint12 internal constructor()
