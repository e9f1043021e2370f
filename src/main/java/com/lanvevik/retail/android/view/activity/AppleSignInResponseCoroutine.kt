/*
 * Finishes a licensed sign-in on a background coroutine. It records the last-login row and aligns
 * the stored device name, index and setting flag with the server response. It then marks the
 * sign-in type and chooses the next step from the license type and account age. Trial and
 * production accounts fetch enterprise user settings over REST, each with its own callbacks, and
 * expired trials are signed out on the main dispatcher.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.restful.DeviceNameResponse
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.entity.LastLoginEntity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class AppleSignInResponseCoroutine ( private val activity: SignInActivity, private val licenseType: Int, private val accountCreatedAt: Long, private val response: DeviceNameResponse, private val message: String) {
    suspend operator fun invoke() {
        //AppControl 정보를 update하는 부분
        Log.e(activity.TAG, "코루틴 진입")
        // This snapshot is read before any update below, so the checks further down compare
        // against the values stored before this sign-in.
        activity.appControl = activity.viewModel.getAppControlPlain()
        /**초기에 한번만 작동. 재 로그인 할때마다 마지막 로그인 데이터가 update됨.*/
        val lastLogin = activity.viewModel.getLastLoginEntity()
        if (lastLogin == null) {
            Log.e(activity.TAG, "lastLogin is null")
            Log.e(activity.TAG, "last login - update 시작 전")
            activity.viewModel.insertLastLogin(LastLoginEntity(activity.googleSignInEmailAddress, "", licenseType, System.currentTimeMillis() / 1000, accountCreatedAt))
            activity.viewModel.updateAppControl_DeviceName(response.device_name, response.device_index, response.setting_flag)
            Log.e(activity.TAG, "last login - update 시작 후")
        } else {
            Log.e(activity.TAG, "lastLogin 가져옴 " + lastLogin.company_code)
            // Only one last-login row is kept, so the old one is deleted before the new one,
            // stamped with the current time in seconds, is inserted.
            activity.viewModel.deleteLastLogin()
            activity.viewModel.insertLastLogin(LastLoginEntity(activity.googleSignInEmailAddress, "", licenseType, System.currentTimeMillis() / 1000, accountCreatedAt))
        }
        val device_index = response.device_index
        val device_name_flag = response.device_name_flag
        var isDeviceNameFlagTurnedOff = false
        val appControl2=activity.appControl
        // A flag of "1" forces the server's name and index to be written. Otherwise they are
        // written only when the local name is empty, the index differs or another email signed in;
        // in every other case only the setting flag is updated.
        if (device_name_flag != "1") {
            // 서버에서 받은 DeviceName, DeviceIndex를 설정해주는 부분
            // DeviceName이 비어 있거나 DeviceIndex가 server 값과 다르거나 다른 계정이면 update해줌
            if (appControl2!!.deviceName == "" || device_index != appControl2.deviceIndex || lastLogin?.email != activity.googleSignInEmailAddress) isDeviceNameFlagTurnedOff = true
        }else{
            isDeviceNameFlagTurnedOff=true
        }
        if (isDeviceNameFlagTurnedOff) {
            activity.viewModel.updateAppControl_DeviceName(response.device_name, response.device_index, response.setting_flag)
        }else{
            activity.viewModel.updateAppControl_SettingFlag(response.setting_flag)
        }

        activity.viewModel.updateAppControl_SignInType(2)
        Log.e(activity.TAG, "moveToMainApp 시작 전")
        // Age is counted in seconds and 604800 is seven days. An account created 3 days ago
        // (259200 s) loads settings as a trial; one 8 days old (691200 s) is signed out.
        if (licenseType == 0 && System.currentTimeMillis() / 1000 - accountCreatedAt < 604800) {
            // The subscription is held in the activity's composite disposable, the request runs on
            // the IO scheduler and its callbacks run on the main thread.
            activity.rxDisposable.add(RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java).getUserSettingEnterprise(activity.googleSignInEmailAddress)
                                                               .subscribeOn(Schedulers.io())
                                                               .observeOn(AndroidSchedulers.mainThread())
                                                               .subscribe(LoadUtilitiesCallback(activity,message), RestoreErrorHandler(activity)))
        } else if (licenseType == 0 && System.currentTimeMillis() / 1000 - accountCreatedAt >= 604800) {
            // trial 기간(7일) 종료
            GlobalScope.async(Dispatchers.Main) {
                TrialEndedSignOut(activity)()
            }
        } else if (licenseType == 1) {
            activity.rxDisposable.add(RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java).getUserSettingEnterprise(activity.googleSignInEmailAddress)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RestoreUtilitiesCallback(activity,message), ProductionSignInErrorHandler(activity)))
        } else {
            // Any license type other than 0 or 1 returns to the sign-in card and signs the Google
            // client out.
            activity.showSignInCard("?????????")
            activity.GoogleClientSignOut()
        }
    }
}
