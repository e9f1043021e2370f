/*
 * Builds a suspend block that writes the response's device name, device index and setting flag
 * through the view model and returns that call's Int result.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.restful.DeviceNameResponse
import kotlinx.coroutines.CoroutineScope

internal fun updateDeviceName(
    activity: PrintExtensionActivity,
    response: DeviceNameResponse
): suspend CoroutineScope.() -> Int = {
    activity.viewModel.updateAppControl_DeviceName(response.device_name, response.device_index, response.setting_flag)
}
