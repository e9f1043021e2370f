/*
 * Records a Bluetooth printer as a Zebra Technologies device, then points the app control settings
 * at it. The printer is looked up by the Bluetooth address of the device. A printer entity is
 * written either way, reusing the stored id when a row exists. After a short suspension, the
 * manufacturer, the model, the address and the device type go into app control. The activity's
 * appControl field is then reloaded, so it is current when the function returns.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.room.entity.PrintersEntity

import kotlinx.coroutines.delay

/**
 * Returns true on every path that completes, and any exception thrown by the view model calls
 * propagates to the caller.
 */
suspend fun BluetoothActivity.checkAndUpdateModelAndManufacturer7TempJob1(
    customDevice: CustomBluetoothDevice,
    deviceModel: String
): Boolean {

    // Update the stored printer if it already exists, otherwise insert a new one
    viewModel.getPrinterPlain(customDevice.bluetoothDevice.address)?.let { printerPlain ->
        Log.e(TAG, "${object{}.javaClass.enclosingMethod!!.name}() - tempPrinter != null")

        // Passes the stored id together with the fixed manufacturer, the given model, and the
        // device's address and name; the remaining fields get 0 or empty strings.
        viewModel.insertPrinter(
            PrintersEntity(
                printerPlain.id,
                "Zebra Technologies",
                deviceModel,
                customDevice.bluetoothDevice.address,
                customDevice.bluetoothDevice.name,
                0,
                "",
                "",
                "",
                ""
            )
        )
    } ?: run {
        // Writes the values about to be stored to the log, naming this function through an
        // anonymous object's enclosing method.
        Log.e(TAG, "${object{}.javaClass.enclosingMethod!!.name}() - tempPrinter == null, Zebra Technologies, $deviceModel, ${customDevice.bluetoothDevice.address}, ${customDevice.bluetoothDevice.name}, ${customDevice.bluetoothDevice.type}")

        // Id 0 marks the new row, and the other fields match the existing-row branch exactly.
        viewModel.insertPrinter(
            PrintersEntity(
                0,
                "Zebra Technologies",
                deviceModel,
                customDevice.bluetoothDevice.address,
                customDevice.bluetoothDevice.name,
                0,
                "",
                "",
                "",
                ""
            )
        )
    }

    // Suspends the coroutine for 100 ms between the printer write and the app-control update
    // without blocking the thread.
    delay(100)
    // deviceModel is passed in two argument positions, between the manufacturer and the address.
    viewModel.updateAppControl_Bluetooth(
        true,
        false,
        customDevice.bluetoothDevice.type,
        "Zebra Technologies",
        deviceModel,
        deviceModel,
        customDevice.bluetoothDevice.address
    )
    // Reloads app control so later reads of the activity's appControl field see the values just
    // written.
    appControl = viewModel.getAppControlPlain()

    return true
}
