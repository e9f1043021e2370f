/*
 * Hands the device name, index and setting flag from the server response to the view model and
 * returns its Int result.
 */
package com.lanvevik.retail.android

import com.lanvevik.retail.android.restful.DeviceNameResponse

internal suspend fun ActivitySend.activitySendJsonLogin2UpdateDeviceName(
        deviceNameResponse: DeviceNameResponse
): Int {
    return viewModel.updateAppControl_DeviceName(deviceNameResponse.device_name, deviceNameResponse.device_index, deviceNameResponse.setting_flag)
}
