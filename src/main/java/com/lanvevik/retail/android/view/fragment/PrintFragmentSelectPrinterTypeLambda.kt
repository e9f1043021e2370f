/*
 * Lets a PrintFragment open the printer-type dialog through its host activity; the cast requires
 * that host to be MainActivity.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.view.activity.MainActivity

fun PrintFragment.showSelectPrinterTypeDialog() {
    (activity as MainActivity).dialogSelectPrinterTypeBluetoothWifi()
}
