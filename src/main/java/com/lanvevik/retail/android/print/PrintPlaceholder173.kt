package com.lanvevik.retail.android.print

/**
 * Declares an empty class whose constructor is usable only within this module.
 */
class PrintPlaceholder173 internal constructor()
