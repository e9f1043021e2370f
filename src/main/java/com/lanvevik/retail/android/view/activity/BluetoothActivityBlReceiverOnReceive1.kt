/*
 * Declares an empty class that has no fields, methods or behavior.
 */
package com.lanvevik.retail.android.view.activity

class BluetoothActivityBlReceiverOnReceive1
