/*
 * Records a Bluetooth printer identified as a Zebra Technologies model, then closes the Zebra
 * connection and reports success. The database and app-control writes run in an IO-dispatched
 * async block that is awaited at once. The extension function therefore suspends until those
 * writes finish before it touches the connection. The caller's completion flag, held in a Ref, is
 * set to true on every path that returns normally.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.room.entity.PrintersEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

suspend fun CoroutineScope.checkZebraModel(
    activity: MainActivity,
    isModelCheckCurrentStepCompleted: Ref.BooleanRef,
    customDevice: CustomBluetoothDevice,
    resultZebra: Ref.ObjectRef<String>,
) {
    // The block is launched in the receiver scope, and await follows right away, so the work stays
    // sequential and only moves to the IO dispatcher.
    async(Dispatchers.IO) {
        val tempPrinter: PrintersEntity? =
            activity.viewModel.getPrinterPlain(customDevice.bluetoothDevice.address)
        if (tempPrinter != null) {
            Log.e(
                activity.TAG,
                object {}.javaClass.enclosingMethod!!.name + "() - tempPrinter != null"
            )
            activity.viewModel.insertPrinter(
                PrintersEntity(
                    tempPrinter.id,
                    "Zebra Technologies",
                    resultZebra.element,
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
            Log.e(
                activity.TAG,
                object {}.javaClass.enclosingMethod!!.name + "() - tempPrinter == null" + ", " +
                        "Zebra Technologies" + ", " + resultZebra.element + ", " +
                        customDevice.bluetoothDevice.address + ", " + customDevice.bluetoothDevice.name + ", " +
                        customDevice.bluetoothDevice.type
            )
            activity.viewModel.insertPrinter(
                PrintersEntity(
                    0,
                    "Zebra Technologies",
                    resultZebra.element,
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
        // The detected Zebra value fills both the model and the nickname.
        activity.viewModel.updateAppControl_Bluetooth(
            isBluetooth = true,
            isConnected = false,
            bluetoothType = customDevice.bluetoothDevice.type,
            manufacturer = "Zebra Technologies",
            printerModel = resultZebra.element,
            printerNickName = resultZebra.element,
            macAddress = customDevice.bluetoothDevice.address
        )
        return@async true
    }.apply {
        // await rethrows any exception from the block, so a failed write skips the close and the
        // broadcast.
        val job = await()
        if (job) {
            // Properly close the connection to Zebra printer
            while (activity.connZebra!!.isConnected) {
                activity.connZebra!!.close()
                delay(100)
            }

            activity.broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_MODEL_CHECK_ZEBRA_SUCCEED")
            isModelCheckCurrentStepCompleted.element = true
            // Returning here skips the trailing assignment below.
            return
        }
    }
    isModelCheckCurrentStepCompleted.element = true
}
