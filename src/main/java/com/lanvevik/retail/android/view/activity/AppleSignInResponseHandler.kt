/*
 * Receives the device-name response of a sign-in and branches on its license flag. With the
 * license enabled, the full sign-in continues in AppleSignInResponseCoroutine on the IO
 * dispatcher. Otherwise the card reports the inactive license, the form is re-enabled on the main
 * dispatcher and the device name is stored on the IO dispatcher.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.restful.DeviceNameResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class AppleSignInResponseHandler(private val activity: SignInActivity,
                                 private val licenseType: Int,
                                 private val accountCreatedAt: Long,
                                 private val message:String) :  Function1<DeviceNameResponse,Unit> {
    override fun invoke(response: DeviceNameResponse) {
        Log.e(activity.TAG, response.device_name + ", " + response.device_name_flag + ", " + response.device_index)
        if(response.license_enabled=="1"){
            Log.e(activity.TAG, "################ "+  response.device_index +", "+ activity.appControl!!.deviceIndex)
            GlobalScope.async(Dispatchers.IO){
                AppleSignInResponseCoroutine(activity,licenseType,accountCreatedAt,response,message).invoke()
            }
        }else{
            activity.showSignInCard("Device license not activated.")
            // These two coroutines are launched independently, so neither waits for the other.
            GlobalScope.async(Dispatchers.Main){
                AppleSignInEnableUiCoroutine(activity,response).invoke()
            }
            GlobalScope.async(Dispatchers.IO){
                AppleSignInDeviceIndexCoroutine(activity,response).invoke()
            }

        }
    }
}
