/*
 * Stores a device-name response through the view model, then routes the activity by license. The
 * response fields and both branch rules are the same as in ApplyDeviceNameRetryTask.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.restful.DeviceNameResponse
import kotlinx.coroutines.CoroutineScope

class ApplyDeviceNameTask(
    private val response: DeviceNameResponse,
    private val activity: SignInActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when {
            // For example, a flag of "0" with the stored name "POS1" updates only setting_flag. A
            // flag of "1" overwrites the name and index even when a name is stored.
            response.device_name_flag != "1" && activity.appControl!!.deviceName != "" -> {
                activity.viewModel.updateAppControl_SettingFlag(response.setting_flag)
            }
            else -> {
                activity.viewModel.updateAppControl_DeviceName(
                    response.device_name, response.device_index, response.setting_flag)
            }
        }

        // The routing runs only after the store call above has returned.
        when(response.license_enabled) { // 라이센스 여부
            // 라이센스 있는 경우 동작.
            "1" -> {      activity.moveToMainApp("old")     }
            // 라이센스 없는 경우 동작.
            else -> {     activity.showSignInCard("Your device license was de-activated.")       }
        }
    }
}
