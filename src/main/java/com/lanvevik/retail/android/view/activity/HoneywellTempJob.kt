/*
 * Stores a printer detected as a Honeywell model. It writes a printer entity keyed by the device's
 * MAC address, reusing the saved row's id when one exists, then updates the Bluetooth app-control
 * settings. Unlike the other model jobs, it sends no broadcast and sets no completion flag.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.room.entity.PrintersEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun honeywellTempJob(
    activity: MainActivity,
    customDevice: CustomBluetoothDevice,
    honeywellModelName: Ref.ObjectRef<String>
): Boolean {
    activity.let {
        val tempPrinter: PrintersEntity? =
            it.viewModel.getPrinterPlain(customDevice.bluetoothDevice.address)
        // With no saved row for this address, id 0 is passed in the else branch.
        if (tempPrinter != null) {
            it.viewModel.insertPrinter(
                PrintersEntity(
                    tempPrinter.id,
                    "Honeywell",
                    honeywellModelName.element,
                    customDevice.bluetoothDevice.address,
                    customDevice.bluetoothDevice.name,
                    0,
                    "",
                    "",
                    "",
                    ""
                )
            )
        } else {
            it.viewModel.insertPrinter(
                PrintersEntity(
                    0,
                    "Honeywell",
                    honeywellModelName.element,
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
        // A 100 ms pause separates the printer write from the app-control update.
        delay(100)
        it.viewModel.updateAppControl_Bluetooth(
            isBluetooth = true,
            isConnected = false,
            bluetoothType = customDevice.bluetoothDevice.type,
            manufacturer = "Honeywell",
            printerNickName = honeywellModelName.element,
            printerModel = honeywellModelName.element,
            macAddress = customDevice.bluetoothDevice.address
        )
        // The result is always true once both writes return; an exception from either write
        // propagates instead.
        return true
    }
}
