/*
 * Takes a device-name response and, on an IO coroutine, logs the device name, sets the shared
 * MainActivity state flags, and writes the device's identity, credentials and location into app
 * control through MainActivity's view model. Invoke returns at once, and the update runs later in
 * the background.
 */
package com.lanvevik.retail.android.service

import android.printservice.PrintJob
import android.util.Log

import com.lanvevik.retail.android.restful.DeviceNameResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

private class DeviceNameCallback(
    private val service: MobiPrintService,
    private val printJob: PrintJob,
) :
    (DeviceNameResponse) -> Unit {
    override operator fun invoke(deviceNameResponse: DeviceNameResponse) {
        // The deferred result is discarded, so failures are not reported to the caller, and the
        // work runs off the main thread.
        GlobalScope.async(Dispatchers.IO) {
            /**
             * @ Update the Device Name into AppControl table
             */
            Log.e(
                service.TAG, object {}.javaClass.enclosingMethod?.name
                        + "() : " + deviceNameResponse.deviceName
            )

            // These are static fields on MainActivity, so other code can see them, and they are
            // set before the update call runs.
            MainActivity.state = "room"

            MainActivity.changed = true

            // The second argument is a display label, for example name "Till1" and type "POS" give
            // "Till1 ( POS ) ".
            MainActivity.appControlViewModel.updateAppControl(
                deviceNameResponse.deviceName,
                deviceNameResponse.deviceName + " ( " + deviceNameResponse.deviceType + " ) ",
                deviceNameResponse.deviceId,
                deviceNameResponse.deviceApiKey,
                deviceNameResponse.deviceApiSecret,
                deviceNameResponse.deviceLocationId,
                deviceNameResponse.deviceLocationCode,
            )
        }
    }
}
