/*
 * Declares an empty class whose only constructor is module-internal.
 */
package com.lanvevik.retail.android.printer.brother

class `BasePrintNoDialog2$getPreferences$15` internal constructor()
