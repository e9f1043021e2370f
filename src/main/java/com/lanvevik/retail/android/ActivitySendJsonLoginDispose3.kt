/*
 * Success handler for the device post. It decides whether to store the device name sent back by
 * the server, then records the last login. Each of these steps runs in its own GlobalScope
 * coroutine on Dispatchers.IO.
 */
package com.lanvevik.retail.android

import com.lanvevik.retail.android.restful.DeviceNameResponse
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// activitySendJsonLoginDispose3
internal class ActivitySendJsonLoginDispose3(
        private val activity: ActivitySend,
        private val email: String,
        private val lastLogin: LastLoginEntity?,
        private val licenseType: Int,
        private val createdAt: Long
) : (DeviceNameResponse) -> Unit {
    override fun invoke(infoDeviceName: DeviceNameResponse) {
        // A flag of "1" always stores the server's name. Otherwise the name is stored only when
        // the local device name is empty, so an existing local name is kept.
        if (infoDeviceName.device_name_flag == "1") {
            GlobalScope.launch(Dispatchers.IO) {
                activity.activitySendJsonLoginUpdateDeviceName(infoDeviceName)
            }
        } else {
            if (activity.appControl!!.deviceName != "") {
            } else {
                GlobalScope.launch(Dispatchers.IO) {
                    activity.activitySendJsonLoginUpdateDeviceName(infoDeviceName)
                }
            }
        }
        // Runs on every path, and nothing orders it against the name update launched above.
        GlobalScope.launch(Dispatchers.IO) {
            activity.activitySendJsonLoginInsertLastLogin(
                    email,
                    lastLogin,
                    licenseType,
                    createdAt
            )
        }

    }
}
