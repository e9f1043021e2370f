/*
 * Declares an empty class with an internal constructor and no members.
 */
package com.lanvevik.retail.android.view.activity

class `BluetoothActivity$onCreate$2` internal constructor()
