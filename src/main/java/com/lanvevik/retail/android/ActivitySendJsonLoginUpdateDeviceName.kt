/*
 * Copies the name, index and setting flag from a device-name response into the view model and
 * returns its Int result.
 */
package com.lanvevik.retail.android

import com.lanvevik.retail.android.restful.DeviceNameResponse

internal suspend fun ActivitySend.activitySendJsonLoginUpdateDeviceName(
    deviceNameResponse: DeviceNameResponse
): Int {
    return viewModel.updateAppControl_DeviceName(deviceNameResponse.device_name, deviceNameResponse.device_index, deviceNameResponse.setting_flag)
}
