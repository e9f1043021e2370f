/*
 * Stores the device's manufacturer and its model, suffixed with " (Bluetooth)", as the activity's
 * selection, then refreshes the main and sub toolbar subtitles.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

private fun MainActivity.connectBluetooth(customBluetooth: CustomBluetoothDevice) {
    selectedManufacturer = customBluetooth.manufacturer
    selectedPrinter = customBluetooth.printerModel + " (Bluetooth)"
    setMainToolbarSubTitle()
    setSubToolbarSubTitle()
}
