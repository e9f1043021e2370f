/*
 * Handles the server's answer to an enterprise login for SignInActivity. A non-empty email starts
 * a device registration call, and its result is checked for an enabled license. If enabled, an IO
 * coroutine rewrites the stored last-login record and the device name or setting flag, then picks
 * the next screen from license type and account age. Any failure signs the Google client out and
 * resets the sign-in UI. All state lives on the activity (googleSignInEmailAddress, appControl,
 * viewModel), and every Rx subscription is added to activity.rxDisposable.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.restful.DeviceNameResponse
import com.lanvevik.retail.android.restful.EnterpriseLogin
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.util.Locale
import java.util.TimeZone

/**
 * Implementing the function type (EnterpriseLogin)->Unit lets an instance be called like a lambda
 * with the login response.
 */
class EnterpriseLoginCallback(activity: SignInActivity):((EnterpriseLogin)->Unit){
    val activity = activity

    override fun invoke(response: EnterpriseLogin) {

        // An empty email is treated as a failed login and goes straight to the sign-out branch at
        // the bottom.
        if (response.email.length > 0){

            // The email is stored on the activity first because postDevice reads it, and the later
            // last-login comparison and settings requests use it too.
            activity.googleSignInEmailAddress = response.email
            // These values are copied into locals because the success lambda below names its own
            // parameter response, which hides this EnterpriseLogin inside it.
            val tempLoginType = response.license_type
            val tempCreatedAt = response.created_at
            val tempMessage = response.message
            Log.e(activity.TAG, "GoogleSignin - 서버에서 성공, message: " + tempMessage)

            // The locale argument joins language and country with a hyphen, e.g. "en" and "US"
            // give "en-US". appControl must be non-null here, or the !! throws before any request
            // is made.
            val service = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
            // The request runs on the io scheduler and both callbacks run on the main thread, so
            // the database work below is moved to a coroutine.
            val disposable = service.postDevice(
                    activity.googleSignInEmailAddress,
                    activity.deviceModel,
                    activity.deviceOs,
                    activity.deviceId,
                    activity.serial,
                    "com.lanvevik.retail.android",
                    Locale.getDefault().language + "-" + Locale.getDefault().country,
                    activity.appVersion.toString(),
                    activity.resources.getString(R.string.app_name),
                    TimeZone.getDefault().id,
                    activity.appControl!!.deviceName
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { response: DeviceNameResponse ->
                                Log.e(activity.TAG, "${response.device_name}, ${response.device_name_flag}, ${response.device_index}")
                                // license_enabled is compared as the string "1"; any other value,
                                // null included, takes the "not activated" branch.
                                if (response.license_enabled == "1") {

                                    Log.e(activity.TAG, "################ ${response.device_index}, ${activity.appControl!!.deviceIndex}")

                                    // The Deferred returned by async is never awaited, so this
                                    // block runs on its own and the success callback returns at
                                    // once.
                                    GlobalScope.async(Dispatchers.IO) {
                                        //MainThread 아닌 쓰레드에서 해야 할 작업들...

                                        Log.e(activity.TAG, "코루틴 진입")

                                        // appControl is reloaded from the database, so the
                                        // deviceName and deviceIndex checks below use the stored
                                        // values rather than the ones logged just above.
                                        activity.appControl = activity.viewModel.getAppControlPlain()

                                        //여기서 last_login 불러와서 check 해야 함!!!!!
                                        val lastLogin = activity.viewModel.getLastLoginEntity()

                                        // A missing record means this is the first sign-in on the
                                        // device: a new record is inserted with a blank company
                                        // code and the current time in seconds.
                                        if (lastLogin == null)//최초 가입한 거라
                                        {
                                            Log.e(activity.TAG, "lastLogin is null")

                                            Log.e(activity.TAG, "last login - update 시작 전")
                                            //최초 가입하는 유저들은 여기서 last login 업데이트 시작...
                                            activity.viewModel.insertLastLogin(
                                                    LastLoginEntity(
                                                            activity.googleSignInEmailAddress,//email
                                                            "",//사 코드는 blank
                                                            tempLoginType, //로그인 타입
                                                            (System.currentTimeMillis() / 1000), //로그인작업 자체를 한 시간 (초 단위)
                                                            tempCreatedAt //계정 생성된 시간 (초 단위)
                                                    )
                                            )

                                            activity.viewModel.updateAppControl_DeviceName(
                                                    response.device_name,
                                                    response.device_index,
                                                    response.setting_flag
                                            )
                                            // lastLogin stays null in this branch, so
                                            // lastLogin?.email differs from the signed-in email
                                            // and the condition below also holds.
                                            Log.e(activity.TAG, "last login - update 시작 후")
                                        } else {
                                            Log.e(activity.TAG, "lastLogin 가져옴 ${lastLogin.company_code}")

                                            // Deleting before inserting keeps a single last-login
                                            // row. The local lastLogin still holds the old record,
                                            // so the comparison below sees the previous email.
                                            activity.viewModel.deleteLastLogin()
                                            activity.viewModel.insertLastLogin(
                                                    LastLoginEntity(
                                                            activity.googleSignInEmailAddress,//email
                                                            "",//사 코드는 blank
                                                            tempLoginType, //로그인 타입
                                                            (System.currentTimeMillis() / 1000), //로그인작업 자체를 한 시간 (초 단위)
                                                            tempCreatedAt //계정 생성된 시간 (초 단위)
                                                    )
                                            )
                                        }

                                        //여기서, 이메일 주소와 디바이스 인덱스가 일치한지 안한지를 봐야함...

                                        if ((response.device_name_flag == "1") || (activity.appControl!!.deviceName == "") || (response.device_index != activity.appControl!!.deviceIndex) || (lastLogin?.email != activity.googleSignInEmailAddress)) {
                                            // The device name and index are rewritten if the
                                            // server flags a rename, no local name exists, the
                                            // index differs, or the email differs from the
                                            // previous login; otherwise only the setting flag is
                                            // refreshed.
                                            activity.viewModel.updateAppControl_DeviceName(
                                                    response.device_name,
                                                    response.device_index,
                                                    response.setting_flag
                                            )
                                        }
                                        else {
                                            activity.viewModel.updateAppControl_SettingFlag(
                                                    response.setting_flag
                                            )
                                        }

                                        // Sign-in type 1 is recorded for this enterprise path
                                        // whichever branch follows.
                                        activity.viewModel.updateAppControl_SignInType(1)

                                        // The next step depends on license type and account age in
                                        // seconds. For type 0 with created_at 1,000,000 and now
                                        // 1,500,000, the age is 500,000, which is under 604800, so
                                        // settings are fetched with ReceivePrinterInfoHandler.
                                        // Older type 0 accounts get the trial-ended coroutine,
                                        // type 1 fetches settings with ReplaceUtilitiesHandler,
                                        // and any other type shows the sign-in card.
                                        Log.e(activity.TAG, "moveToMainApp 시작 전")

                                        // 604800초 = 7일
                                        if((tempLoginType == 0) && ((System.currentTimeMillis() / 1000) - tempCreatedAt < 604800)) {
                                            //여기서 설정파일 가져오기

                                            val disposable2: Disposable =
                                                    RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
                                                            .getUserSettingEnterprise(activity.googleSignInEmailAddress)
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(
                                                                    ReceivePrinterInfoHandler(
                                                                            activity,
                                                                            tempMessage
                                                                    ), RestoreErrorHandler(activity)
                                                            )
                                            // This second request is started from the IO
                                            // coroutine, and its handlers still run on the main
                                            // thread. Adding it to rxDisposable lets the activity
                                            // dispose it along with the device call.
                                            activity.rxDisposable.add(disposable2)
                                        } else if((tempLoginType == 0) && ((System.currentTimeMillis() / 1000) - tempCreatedAt >= 604800)) {
                                            //이 경우엔 이메일 주소는 있지만, 로그인 restriction date 넘었으니 그냥 그 화면 표시.

                                            GlobalScope.async(Dispatchers.Main) { GoogleSignInTrialEndedCoroutine(activity)() }
                                        } else if(tempLoginType == 1) {
                                            //여기서 설정파일 가져오기

                                            val disposable2: Disposable =
                                                    RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
                                                            .getUserSettingEnterprise(activity.googleSignInEmailAddress)
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(
                                                                    ReplaceUtilitiesHandler(
                                                                            activity,
                                                                            tempMessage
                                                                    ), ProductionSignInErrorHandler(activity)
                                                            )
                                            // This is the same settings endpoint as for type 0,
                                            // but with a different success and error handler pair.
                                            activity.rxDisposable.add(disposable2)
                                        } else {
                                            // This is reached for any license type other than 0 or
                                            // 1; the Google client is signed out so the user has
                                            // to sign in again.
                                            activity.showSignInCard("?????????")
                                            activity.GoogleClientSignOut()
                                        }
                                    }
                                } else {
                                    // When the license is disabled, the company-code field and
                                    // button are enabled again and the server's device index is
                                    // shown, so the user can sign in with a company code.
                                    activity.showSignInCard("Device license not activated.")
                                    // These view changes are posted to the Main dispatcher as a
                                    // separate coroutine, so they run after this callback returns.
                                    GlobalScope.async(Dispatchers.Main) {
                                        activity.findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext).isEnabled = true
                                        activity.findViewById<Button>(R.id.corp_signin_button).isEnabled = true
                                        activity.findViewById<TextView>(R.id.sign_in_device_index).text = response.device_index
                                    }
                                    // The device name, index and setting flag from the server are
                                    // saved even though sign-in stops here.
                                    GlobalScope.async(Dispatchers.IO) {
                                        activity.viewModel.updateAppControl_DeviceName(
                                                response.device_name,
                                                response.device_index,
                                                response.setting_flag
                                        )
                                    }
                                }

                            }
                            ,
                            { e ->
                                activity.showToast(e.message.toString())
                                // A failed device registration signs the Google client out, so the
                                // next attempt starts from a clean Google sign-in.
                                activity.GoogleClientSignOut()
                                Log.e(activity.TAG, ":예욤 ${e.message}")
                                activity.showSignInCard("Please enter your company code to login.")
                                // Turning indeterminate mode off stops the spinner that was left
                                // running while the request was in flight.
                                activity.findViewById<ProgressBar>(R.id.sign_in_progress).isIndeterminate = false
                            }
                    )
            // The subscription is kept in the activity's disposable container, which is where it
            // can be cancelled together with the settings requests.
            activity.rxDisposable.add(disposable)
        }
        else {
            // The empty-email case gets the same cleanup as a failed device call, but without
            // showing the sign-in card.
            activity.GoogleClientSignOut()
            Log.e(activity.TAG, "Auth failed!")
            activity.showToast("Auth failed!")
            activity.findViewById<ProgressBar>(R.id.sign_in_progress).isIndeterminate = false
        }
    }
}
