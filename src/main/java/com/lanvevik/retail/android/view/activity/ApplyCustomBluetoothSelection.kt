/*
 * Copies the device's manufacturer and printer model into the shared selectedManufacturer and
 * selectedPrinter values.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

fun applyCustomBluetoothSelection(customBluetooth: CustomBluetoothDevice) {
  selectedManufacturer = customBluetooth.manufacturer
  selectedPrinter = customBluetooth.printerModel
}
