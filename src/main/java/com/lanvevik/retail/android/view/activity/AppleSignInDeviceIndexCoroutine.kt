/*
 * Stores the device name, device index and setting flag from a device-name response through the
 * sign-in view model and returns its integer result.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.restful.DeviceNameResponse

class AppleSignInDeviceIndexCoroutine(private val activity: SignInActivity,private val response: DeviceNameResponse) {
    suspend operator fun invoke():Int {
        return activity.viewModel.updateAppControl_DeviceName(response.device_name, response.device_index, response.setting_flag)
    }
}
