/*
 * Handles a device-name response on the calling thread. It logs the name, flag and index, then
 * starts an IO coroutine that saves either the setting flag alone or the full device name. Without
 * waiting for that save, it moves to the main app or back to sign-in according to license_enabled.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.restful.DeviceNameResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class DeviceNameResponseHandler (
    private val activity: SignInActivity
) : (DeviceNameResponse) -> Unit {
    override fun invoke(response: DeviceNameResponse) {
        Log.e(activity.TAG, "${response.device_name}, ${response.device_name_flag}, ${response.device_index}")
        when {
            // 저장된 디바이스 이름이 있으면 설정 플래그만 갱신
            response.device_name_flag != "1" && activity.appControl!!.deviceName != "" -> {
                GlobalScope.async(Dispatchers.IO, block = UpdateSettingFlagTask(activity, response))
            }
            else -> {
                // AutoSignInDeviceNameTask is built inside the lambda, so both its construction
                // and its update run on the IO thread.
                GlobalScope.async(Dispatchers.IO) { AutoSignInDeviceNameTask(activity, response).update() }
            }
        }
        // This runs right after the launch above, so the save may still be in progress.
        when(response.license_enabled) { // 라이센스 여부
            // 라이센스 있는 경우 동작.
            "1" -> {      activity.moveToMainApp("old")     }
            // 라이센스 없는 경우 동작.
            else -> {     activity.showSignInCard("Your device license was de-activated.")       }
        }
    }
}
