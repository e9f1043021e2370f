/*
 * Writes a device-name response into the stored app control through the activity's view model. It
 * then sends the activity to the main app or back to the sign-in card, depending on the license
 * state in the response.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.restful.DeviceNameResponse
import kotlinx.coroutines.CoroutineScope

class ApplyDeviceNameRetryTask (
    private val response: DeviceNameResponse,
    private val activity: SignInActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        when {
            // Only the setting flag is saved when the response flag is not "1" and a device name
            // is already stored. Otherwise the name, index and flag are all written. Throws if
            // appControl is null.
            response.device_name_flag != "1" && activity.appControl!!.deviceName != "" -> {
                activity.viewModel.updateAppControl_SettingFlag(response.setting_flag)
            }
            else -> {
                activity.viewModel.updateAppControl_DeviceName(
                    response.device_name,
                    response.device_index,
                    response.setting_flag
                )
            }
        }

        // Only "1" leads on to the main app, and any other value, including empty, shows the
        // de-activated message.
        when(response.license_enabled) { // 라이센스 여부
            // 라이센스 있는 경우 동작.
            "1" -> {      activity.moveToMainApp("old")     }
            // 라이센스 없는 경우 동작.
            else -> {     activity.showSignInCard("Your device license was de-activated.")       }
        }
    }
}
