/*
 * Takes a device-name response and hands it, with the sign-in activity, to
 * ApplyDeviceNameRetryTask, which runs in the global scope on the IO dispatcher.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.restful.DeviceNameResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ApplyDeviceNameRetryHandler (
    private val activity: SignInActivity
) : (DeviceNameResponse) -> Unit {
    override fun invoke(response: DeviceNameResponse) {
        GlobalScope.async(Dispatchers.IO, block = ApplyDeviceNameRetryTask(response, activity))
    }
}
