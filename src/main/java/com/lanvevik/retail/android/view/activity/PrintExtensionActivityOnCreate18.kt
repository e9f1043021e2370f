/*
 * Declares an empty class with no members, constructible only inside this module.
 */
package com.lanvevik.retail.android.view.activity

class PrintExtensionActivityOnCreate18 internal constructor()
