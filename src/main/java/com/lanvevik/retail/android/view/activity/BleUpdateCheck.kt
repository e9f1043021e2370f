/*
 * Looks up the stored printer record for the activity's paired Bluetooth device by its address and
 * takes one of three paths. With no record, it inserts a new one and runs the activity's model and
 * manufacturer check. If the record's manufacturer is empty, it runs only that check. Otherwise it
 * writes the stored details into the app control settings, reloads them into the activity and
 * starts auto-connect. pairedCustomBluetoothDevice must be non-null, or the !! calls throw.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.room.entity.PrintersEntity

class BleUpdateCheck(private val activity: BluetoothActivity) {
    fun run() {
        Log.e(
            activity.TAG,
            "${object : Any() {}.javaClass.enclosingMethod!!.name}() - " +
                    "Check and update Printer Model #1 - ${activity.pairedCustomBluetoothDevice!!.bluetoothDevice.address}"
        )

        val tempPrinter: PrintersEntity? = activity.viewModel.getPrinterPlain(activity.pairedCustomBluetoothDevice!!.bluetoothDevice.address)
        Log.e(
            activity.TAG,
            "${object : Any() {}.javaClass.enclosingMethod!!.name}() - tempPrinter: $tempPrinter"
        )

        if (tempPrinter == null) {
            // The new record starts with zeros and empty strings in the fields that the device
            // does not supply.
            activity.viewModel.insertPrinter(
                PrintersEntity(
                    0,
                    activity.pairedCustomBluetoothDevice!!.manufacturer,
                    activity.pairedCustomBluetoothDevice!!.printerModel,
                    activity.pairedCustomBluetoothDevice!!.bluetoothDevice.address,
                    activity.pairedCustomBluetoothDevice!!.bluetoothDevice.name,
                    0,
                    "",
                    "",
                    "",
                    ""
                )
            )

            activity.checkAndUpdateModelAndManufacturer(activity.pairedCustomBluetoothDevice!!)
        } else {
            if (tempPrinter.manufacturer == "") {
                activity.checkAndUpdateModelAndManufacturer(activity.pairedCustomBluetoothDevice!!)
            } else {
                activity.viewModel.updateAppControl_Bluetooth(
                    true,
                    true,
                    tempPrinter.printer_type,
                    tempPrinter.manufacturer,
                    tempPrinter.printerModel,
                    tempPrinter.friendly_name,
                    tempPrinter.address
                )

                // Refreshes the activity's copy so it matches the values just written before
                // autoConnectBluetooth runs.
                activity.appControl = activity.viewModel.getAppControlPlain()

                activity.autoConnectBluetooth()
            }
        }
    }
}
