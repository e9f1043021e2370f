package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.restful.DeviceNameResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/*
 * Handles a successful device registration.
 */
internal class PrintExtensionActivityDispose3Handler(
    private val activity: PrintExtensionActivity,
    private val email: String,
    private val companyCode: String,
    private val licenseType: Int,
    private val createdAt: Long
) : (DeviceNameResponse) -> Unit {

    /**
     * The two writes are independent IO coroutines with no ordering between them. The last-login
     * row is inserted whether or not the device name branch runs.
     */
    override fun invoke(response: DeviceNameResponse) {
        // Store the server's device name when flagged, or when no local name is set yet
        if (response.device_name_flag == "1" || activity.appControl!!.deviceName == "") {
            GlobalScope.async(Dispatchers.IO, block = updateDeviceName(activity, response))
        }
        // Runs on every successful registration, including when the name update is skipped.
        GlobalScope.async(
            Dispatchers.IO,
            block = insertLastLogin(activity, email, companyCode, licenseType, createdAt)
        )
    }
}
