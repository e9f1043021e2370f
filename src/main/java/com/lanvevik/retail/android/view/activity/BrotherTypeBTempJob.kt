/*
 * Stores a printer detected as a Brother Type B model and reports the result. It looks up any
 * saved printer with the device's MAC address and writes a printer entity for it. It then updates
 * the Bluetooth app-control settings with the detected model, broadcasts a success action and sets
 * the caller's step-completion flag. The model name and flag arrive as Ref holders, so the caller
 * sees the flag change in place.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.room.entity.PrintersEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay

internal suspend fun brotherTypeBTempJob(
    activity: MainActivity,
    customDevice: CustomBluetoothDevice,
    brotherTypeBModelName: Ref.ObjectRef<String>,
    isModelCheckCurrentStepCompleted: Ref.BooleanRef
): Boolean {
    activity.let {
        val tempPrinter: PrintersEntity? =
            it.viewModel.getPrinterPlain(customDevice.bluetoothDevice.address)
        // An existing row's id is carried into the new entity; with no row, id 0 is passed
        // instead.
        if (tempPrinter != null) {
            it.viewModel.insertPrinter(
                PrintersEntity(
                    tempPrinter.id,
                    "Brother Type B",
                    brotherTypeBModelName.element,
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
                    "Brother Type B",
                    brotherTypeBModelName.element,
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
        delay(100)
        Log.e(it.TAG, "브라더 App Control 업데이트 전")
        // The detected model name fills both the model and the nickname, and the device is
        // recorded as not connected.
        it.viewModel.updateAppControl_Bluetooth(
            isBluetooth = true, isConnected = false,
            bluetoothType = customDevice.bluetoothDevice.type,
            manufacturer = "Brother Type B",
            printerModel = brotherTypeBModelName.element,
            printerNickName = brotherTypeBModelName.element,
            macAddress = customDevice.bluetoothDevice.address
        )
        Log.e(it.TAG, "브라더 App Control 업데이트 후")
        delay(1000)
        it.broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_BROTHER_TYPE_B_SUCCEED")
        // This is set after the broadcast, and the function returns true on every path that
        // completes normally.
        isModelCheckCurrentStepCompleted.element = true
        return true
    }
}
