/*
 * Asks a Bluetooth device for its Brother model name and reports the result through two shared
 * boolean refs. It opens the port by device address and sends a query with a 2000 ms timeout. It
 * then cleans the reply and closes the port. A cleaned name longer than five characters sets
 * success and starts brotherTypeBTempJob on an IO coroutine. Every other outcome sets failure and
 * marks the step complete here.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.printer.brother_v2.BrotherV2Printer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal fun MainActivity.checkAndUpdateModelAndManufacturer(
    customDevice: CustomBluetoothDevice,
    isBrotherModelBSucceed: Ref.BooleanRef,
    isModelCheckCurrentStepCompleted: Ref.BooleanRef
) {

    val address = customDevice.bluetoothDevice.address
    BrotherV2Printer.openport(address)
    Log.e(TAG, "Brother Type B 진입 3")
    if(BrotherV2Printer.getIsConnected()){
        Log.e(TAG, "Brother Type B 진입 4")
        val name = Ref.ObjectRef<String>()
        name.element = ""
        try{
            // A null reply throws at the !!, and the catch below leaves the name empty, so the
            // length check fails it.
            name.element = BrotherV2Printer.sendcommand_getstring_timeout("~!T", 2000)!!
            Log.e(TAG, "Brother Type B 진입 5")
            // Strips everything except letters, digits and hyphens
            val allowed = Regex("[^A-Za-z0-9-]")
            // Example: a reply "AB-123" followed by a line break becomes "AB-123", then "AB_123"
            // on the next line, which is six characters long.
            name.element = name.element!!.replace(allowed, "")
            name.element = name.element!!.replace("-", "_")
            Log.e(TAG, "Brother Type B 결과: ${name.element}")
            BrotherV2Printer.closeport()
        } catch (e: java.lang.Exception){
            Log.e(TAG, "Brother Type B printer model check error: ${e.message}")
            BrotherV2Printer.closeport()
        }
        // The name must be longer than five characters, so a cleaned name of exactly five fails.
        if (name.element!!.length > 5){
            isBrotherModelBSucceed.element = true
            // The Deferred is never awaited, so the catch inside is what still marks the step
            // complete if the job throws.
            GlobalScope.async(Dispatchers.IO){
                try {
                    brotherTypeBTempJob(this@checkAndUpdateModelAndManufacturer, customDevice, name, isModelCheckCurrentStepCompleted)
                } catch (e: java.lang.Exception) {
                    Log.e(TAG, "Brother Type B job error: ${e.message}")
                    isModelCheckCurrentStepCompleted.element = true
                }
            }
        }else{
            isBrotherModelBSucceed.element = false
            isModelCheckCurrentStepCompleted.element = true
            Log.e(TAG, "모델명 5글자 미만!! - name : ${name.element}")
        }
    }else{
        // The port never connected, so no query is sent and the port is not closed on this path.
        isBrotherModelBSucceed.element = false
        isModelCheckCurrentStepCompleted.element = true

    }



}
