/*
 * Declares an empty public class that only code in this module can construct.
 */
package com.lanvevik.retail.android.print

class PrintPrint1_81 internal constructor()
