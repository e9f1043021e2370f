/*
 * Shows a toast asking the user to power on the Zebra printer.
 */
package com.lanvevik.retail.android.view.activity

fun BluetoothActivity.showZebraPowerToast() {
    this.showToast("Please turn on the Zebra printer.")
}
