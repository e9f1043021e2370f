/*
 * Closes the activity's Zebra connection; throws if connZebra is still null.
 */
package com.lanvevik.retail.android.view.activity

fun BluetoothActivity.closeZebraConnection() {
    connZebra!!.close()
}
