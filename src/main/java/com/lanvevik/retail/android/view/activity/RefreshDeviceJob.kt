/*
 * Copies a saved printer's manufacturer and model onto the paired device at the given index,
 * matched by Bluetooth address, and always returns true.
 */
package com.lanvevik.retail.android.view.activity

suspend fun BluetoothActivity.refreshDeviceJob(index: Int): Boolean {

    val printerEntity = viewModel.getPrinterPlain(arrayListPairedBluetooth[index].bluetoothDevice.address)

    if (printerEntity != null) {
        arrayListPairedBluetooth[index].manufacturer = printerEntity.manufacturer
        arrayListPairedBluetooth[index].printerModel = printerEntity.printerModel
    } // 저장된거 있으면 업데이트

    return true

}
