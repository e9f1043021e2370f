/*
 * Declares a memberless class that can only be constructed within this module.
 */
package com.lanvevik.retail.android.view.activity

class `BluetoothActivity$mBleUpdateReceiver$1$onReceive$23` internal constructor()
