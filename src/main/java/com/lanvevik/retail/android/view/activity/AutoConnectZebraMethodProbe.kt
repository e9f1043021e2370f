/*
 * Declares an empty class with no members, constructible only within this module.
 */
package com.lanvevik.retail.android.view.activity

class AutoConnectZebraMethodProbe internal constructor()
