/*
 * Declares an empty class with a module-internal, argument-free constructor.
 */
package com.lanvevik.retail.android.view.fragment

class BleReceiveHelper3 internal constructor()
