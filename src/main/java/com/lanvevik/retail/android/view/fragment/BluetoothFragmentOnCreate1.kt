/*
 * Declares an empty class that only code in this module can construct.
 */
package com.lanvevik.retail.android.view.fragment

class BluetoothFragmentOnCreate1 internal constructor()
