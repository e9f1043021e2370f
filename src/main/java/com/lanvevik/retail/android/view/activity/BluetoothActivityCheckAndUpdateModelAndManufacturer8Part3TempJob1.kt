/*
 * Saves a Bluetooth printer as a Brother device and then makes it the app's selected printer. The
 * printer row is looked up by Bluetooth address, and an entity is written, reusing the stored id
 * if one exists or using 0 otherwise. After a 100 ms suspension, app control is updated with the
 * device type, the manufacturer, the model and the address. Log lines surround that update, and
 * the activity's appControl field is then reloaded.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.room.entity.PrintersEntity

import kotlinx.coroutines.delay

/**
 * Returns true every time it completes normally, and exceptions from the view model propagate.
 */
suspend fun BluetoothActivity.checkAndUpdateModelAndManufacturer8Part3TempJob1(
    customDevice: CustomBluetoothDevice,
    deviceModel: String
): Boolean {

    // Update the stored printer if it already exists, otherwise insert a new one
    viewModel.getPrinterPlain(customDevice.bluetoothDevice.address)?.let { printerPlain ->
        viewModel.insertPrinter(
            PrintersEntity(
                printerPlain.id,
                "Brother",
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
        // With no stored row, id 0 is passed, and every other field matches the existing-row
        // branch.
        viewModel.insertPrinter(
            PrintersEntity(
                0,
                "Brother",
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

    // Waits 100 ms without blocking before app control is changed.
    delay(100)

    Log.e(TAG, "브라더 App Control 업데이트 전")

    // deviceModel fills two argument slots here, and the two leading flags are true and false.
    viewModel.updateAppControl_Bluetooth(
        true,
        false,
        customDevice.bluetoothDevice.type,
        "Brother",
        deviceModel,
        deviceModel,
        customDevice.bluetoothDevice.address
    )
    // Refreshes the cached appControl field after the write so the activity works with the new
    // printer settings.
    appControl = viewModel.getAppControlPlain()

    Log.e(TAG, "브라더 App Control 업데이트 후")

    // The result is constant, so callers learn nothing beyond normal completion.
    return true
}
