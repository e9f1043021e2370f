/*
 * Handles the reply to the device post. On IO coroutines it may update the stored device name, and
 * it always records a last-login row.
 */
package com.lanvevik.retail.android

import com.lanvevik.retail.android.restful.DeviceNameResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class DeviceNameHandler(
    private val activity: ActivitySend,
    private val email: String,
    private val company_code: String,
    private val licenseType: Int,
    private val createdAt: Long,
) : (DeviceNameResponse) -> Unit {
    override fun invoke(deviceNameResponse: DeviceNameResponse) {
        // The name is updated when the server sets the flag to "1" or the local device name is
        // empty. appControl must be non-null here.
        if (deviceNameResponse.device_name_flag == "1" || activity.appControl!!.deviceName == "") {
            GlobalScope.launch(Dispatchers.IO) {
                activity.activitySendJsonLoginUpdateDeviceName(deviceNameResponse)
            }
        }
        // This runs as a separate coroutine, so nothing orders the name update against this
        // insert.
        GlobalScope.launch(Dispatchers.IO) {
            InsertLastLoginTask(
                activity,
                email,
                company_code,
                licenseType,
                createdAt
            ).execute()
        }
    }
}
