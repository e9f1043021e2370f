/*
 * Stores a Bluetooth device as a printer and then updates the app control settings to match it.
 * invoke looks up any saved printer by the device's Bluetooth address and writes a PrintersEntity
 * built from the device's address and name and the model held in the shared brotherModel
 * reference. It then pauses briefly and passes the same manufacturer, model and address to the
 * view model's Bluetooth app-control update.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.room.entity.PrintersEntity
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * 브라더 모델인 경우 Printers Table 을 업데이트 한다.
 * 그리고 App Control 을 업데이트 한다.
 */
@Suppress("LocalVariableName")
class MainActivityCheckAndUpdateModelAndManufacturer10TempJob1 (private val activity: MainActivity, private val customDevice: CustomBluetoothDevice, private val brotherModel: Ref.ObjectRef<String>){
    suspend operator fun invoke(): Boolean {
        activity.viewModel.apply {
            // A non-null result means this address was saved before; its id is carried into the
            // new entity, while last_print, last_connected, ip and port are all set to empty
            // strings.
            val printerPlain = this.getPrinterPlain(customDevice.bluetoothDevice.address)
            if (printerPlain != null) {
                // 이전 연결 이력이 있다는 것
                val newDataEntry = PrintersEntity(
                    id = printerPlain.id,
                    manufacturer = "Brother",
                    printerModel = brotherModel.element,
                    address = customDevice.bluetoothDevice.address,
                    friendly_name = customDevice.bluetoothDevice.name,
                    printer_type = 0,
                    last_print = "",
                    last_connected = "",
                    ip = "",
                    port = ""
                )
                activity.viewModel.insertPrinter(newDataEntry)
            } else {
                // With no saved printer, id 0 is passed; apart from the id, this entity matches
                // the one above field for field.
                val newDataEntry = PrintersEntity(
                    id = 0,
                    manufacturer = "Brother",
                    printerModel = brotherModel.element,
                    address = customDevice.bluetoothDevice.address,
                    friendly_name = customDevice.bluetoothDevice.name,
                    printer_type = 0,
                    last_print = "",
                    last_connected = "",
                    ip = "",
                    port = ""
                )
                activity.viewModel.insertPrinter(newDataEntry)
            }
        }

        // Printers Table 업데이트 후 프로세스 쉬어줌
        delay(100)

        Log.e(activity.TAG, "브라더 App Control 업데이트 전")
        // App Control 업데이트 처리
        activity.viewModel.updateAppControl_Bluetooth(
            true,
            false,
            customDevice.bluetoothDevice.type,
            "Brother",
            brotherModel.element,
            brotherModel.element,
            customDevice.bluetoothDevice.address
        )

        Log.e(activity.TAG, "브라더 App Control 업데이트 후")

        // Always returns true, whether or not a saved row existed.
        return true
    }

}
