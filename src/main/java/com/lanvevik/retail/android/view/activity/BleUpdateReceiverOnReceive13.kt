/*
 * Looks up the stored printer row for the paired Bluetooth device's address. If there is no row,
 * it inserts one from the device's details and then checks model and manufacturer. If the row's
 * manufacturer is empty, it only checks model and manufacturer. Otherwise it copies the stored row
 * into app control and reconnects. The activity's pairedCustomBluetoothDevice must be non-null
 * when this runs, or the first `!!` throws.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.room.entity.PrintersEntity

// Check BT printer device for model and Manufacturer
internal fun MainActivity.bleUpdateReceiverOnReceive13(): Any
{
    Log.e(TAG, "${object{}.javaClass.enclosingMethod!!.name}() - Check and update Printer Model #1 - ${pairedCustomBluetoothDevice!!.bluetoothDevice.address}")
    // A null result means no printer row exists yet for this address.
    val tempPrinter = viewModel.getPrinterPlain(pairedCustomBluetoothDevice!!.bluetoothDevice.address)
    Log.e(TAG, "${object{}.javaClass.enclosingMethod!!.name}() - tempPrinter: ${tempPrinter}")
    // The result is the last expression of whichever branch runs, which is why the return type is
    // Any.
    return if(tempPrinter==null)
    {
        // Write a new entry in printers table
        viewModel.insertPrinter(
                PrintersEntity(
                        0
                        , pairedCustomBluetoothDevice!!.manufacturer
                        , pairedCustomBluetoothDevice!!.printerModel
                        , pairedCustomBluetoothDevice!!.bluetoothDevice.address
                        , pairedCustomBluetoothDevice!!.bluetoothDevice.name
                        , 0
                        , ""
                        , ""
                        , ""
                        , ""
                )
        )
        // This runs after the insert and gets the same device object that supplied the new row's
        // fields.
        checkAndUpdateModelAndManufacturer(pairedCustomBluetoothDevice!!)
    }
    else
    {
        // An empty stored manufacturer sends the device back through the check. Any other value
        // copies the stored row into app control unchanged.
        when(tempPrinter.manufacturer)
        {
            ""-> checkAndUpdateModelAndManufacturer(pairedCustomBluetoothDevice!!)
            else -> {
                // Update AppControl with printers table
                viewModel.updateAppControl_Bluetooth(isBluetooth = true
                        , isConnected = true
                        , bluetoothType = tempPrinter.printer_type
                        , manufacturer = tempPrinter.manufacturer
                        , printerModel = tempPrinter.printerModel
                        , printerNickName =  tempPrinter.friendly_name
                        , macAddress = tempPrinter.address)
                // Reconnection happens only after app control holds the stored printer's type,
                // model, name and address.
                autoConnect()
            }
        }
    }
}
