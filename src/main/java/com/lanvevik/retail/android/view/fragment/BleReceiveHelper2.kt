package com.lanvevik.retail.android.view.fragment

/**
 * Declares an empty class whose constructor is visible only within this module.
 */
class BleReceiveHelper2 internal constructor()
