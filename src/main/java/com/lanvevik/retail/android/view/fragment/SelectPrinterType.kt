/*
 * Opens the Bluetooth/Wi-Fi printer-type dialog on the host activity, which must be MainActivity.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.view.activity.MainActivity

fun PrintConfigFragment.selectPrinterType() {
    (activity as MainActivity).dialogSelectPrinterTypeBluetoothWifi()
}
