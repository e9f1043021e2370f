/*
 * Applies a device-name response to the stored app settings and sets the activity's login state
 * from its license flag, all on the IO dispatcher without the caller waiting.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.restful.DeviceNameResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class DeviceNameHandler(private val activity : PrintExtensionActivity) : (DeviceNameResponse) -> Unit {

    override fun invoke(deviceNameResponse: DeviceNameResponse) {
        GlobalScope.async(Dispatchers.IO) {
            // Flag "1" always overwrites name, index and setting flag; otherwise a stored name is
            // kept and only the setting flag changes, so an empty stored name still gets filled.
            if(deviceNameResponse.device_name_flag == "1") {
                activity.viewModel.updateAppControl_DeviceName(deviceNameResponse.device_name, deviceNameResponse.device_index, deviceNameResponse.setting_flag)
            } else {
                // appControl!! throws if appControl is null.
                if(activity.appControl!!.deviceName != "") { //이름이 세팅되어 있다면
                    activity.viewModel.updateAppControl_SettingFlag(deviceNameResponse.setting_flag)
                } else {                                    //초기 값이면
                    activity.viewModel.updateAppControl_DeviceName(deviceNameResponse.device_name, deviceNameResponse.device_index, deviceNameResponse.setting_flag)
                }
            }
            if(deviceNameResponse.license_enabled == "1") {
                activity.isLogined = 1
            } else {
                activity.isLogined = 2
                activity.showToast("Your device license was de-activated.")
            }
        }
    }
}
