/*
 * Saves a Bluetooth device as a Honeywell printer of the given model. It then records that printer
 * as the current Bluetooth printer in the app control settings and reloads those settings into the
 * activity.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.room.entity.PrintersEntity
import kotlinx.coroutines.delay

suspend fun BluetoothActivity.honeywellSave(customBluetooth: CustomBluetoothDevice, honeyWellModel: String): Boolean {
  val printer = viewModel.getPrinterPlain(customBluetooth.bluetoothDevice.address)
  // A row already stored for this MAC address keeps its id, while a new device is inserted with id
  // 0; all other fields are the same either way.
  if(printer != null) {
    viewModel.insertPrinter(
      PrintersEntity(
        printer.id,
        "Honeywell",
        honeyWellModel,
        customBluetooth.bluetoothDevice.address,
        customBluetooth.bluetoothDevice.name,
        0,
        "",
        "",
        "",
        ""))
  } else {
    viewModel.insertPrinter(
      PrintersEntity(
        0,
        "Honeywell",
        honeyWellModel,
        customBluetooth.bluetoothDevice.address,
        customBluetooth.bluetoothDevice.name,
        0,
        "",
        "",
        "",
        ""))
  }

    delay(100)
    viewModel.updateAppControl_Bluetooth(
      isBluetooth = true,
      isConnected = false,
      bluetoothType = customBluetooth.bluetoothDevice.type,
      manufacturer = "Honeywell",
      printerModel = honeyWellModel,
      printerNickName = honeyWellModel,
      macAddress = customBluetooth.bluetoothDevice.address
    )
    // appControl is reloaded only after the update, and the function returns true on every path.
    appControl = viewModel.getAppControlPlain()

  return true
}
