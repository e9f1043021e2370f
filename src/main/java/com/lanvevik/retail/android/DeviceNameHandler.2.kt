package com.lanvevik.retail.android

import com.lanvevik.retail.android.restful.DeviceNameResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Applies the server's device-name response: stores the name and setting flag, then sets logined
 * to 1 or 2 from license_enabled.
 */
class DeviceNameHandler(val send: ActivitySend): (DeviceNameResponse) -> Unit {
    override fun invoke(it: DeviceNameResponse) {
        // Runs on the IO dispatcher so the view model updates stay off the main thread.
        GlobalScope.async(Dispatchers.IO) {
            // The server's device name is stored when flagged or when no name is stored locally yet
            if(it.device_name_flag == "1"){
                send.viewModel.updateAppControl_DeviceName(it.device_name, it.device_index, it.setting_flag)
            }else{
                // Without the flag, a non-empty local name is kept and only the setting flag is
                // stored.
                if(send.appControl!!.deviceName == ""){
                    send.viewModel.updateAppControl_DeviceName(it.device_name, it.device_index, it.setting_flag)
                }else{
                    send.viewModel.updateAppControl_SettingFlag(it.setting_flag)
                }
            }

            // logined 1 means licensed, 2 means not licensed and triggers checkLicense.
            if(it.license_enabled == "1"){
                send.logined = 1
            }else{
                send.logined = 2
                // checkLicense is called on the main dispatcher, not on the IO worker.
                GlobalScope.async(Dispatchers.Main) {
                    send.checkLicense()
                }
            }
        }
    }
}
