/*
 * Updates the manufacturer and model of the entry at index from its stored printer record; entries
 * with no record keep their current values.
 */
package com.lanvevik.retail.android.view.activity

private suspend fun BluetoothActivity.updatePairedPrinterInfo(index : Int)
{
    val printerInfo = viewModel.getPrinterPlain(arrayListPairedBluetooth[index].bluetoothDevice.address)
    if(printerInfo != null)
    {
        arrayListPairedBluetooth[index].manufacturer = printerInfo.manufacturer
        arrayListPairedBluetooth[index].printerModel = printerInfo.printerModel
    }
}
