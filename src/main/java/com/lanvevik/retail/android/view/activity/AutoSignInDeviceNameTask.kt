/*
 * Passes a device-name response's name, index and setting flag to the view model's update,
 * returning that update's Int result.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.restful.DeviceNameResponse

class AutoSignInDeviceNameTask(
    private val activity: SignInActivity,
    private val response: DeviceNameResponse
) {
    fun update(): Int {
        return activity.viewModel.updateAppControl_DeviceName(
            response.device_name,
            response.device_index, response.setting_flag
        )
    }
}
