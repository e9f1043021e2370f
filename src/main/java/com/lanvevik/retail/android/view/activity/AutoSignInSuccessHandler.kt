/*
 * Handles the enterprise-login result of automatic sign-in. When the first entry carries both
 * email and password, it registers the device through postDevice on an IO thread and handles the
 * reply on the main thread. The reply decides whether to store the device name and records a
 * last-login row. It then either opens the main app or re-enables the company-code form and says
 * why the license is unavailable. Without credentials, no request is made and the server's message
 * is toasted.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.restful.DeviceNameResponse
import com.lanvevik.retail.android.restful.EnterpriseLogin
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class AutoSignInSuccessHandler(
    private val restClient: RESTInterface,
    private val activity: SignInActivity,
    private val lastLogin: LastLoginEntity
) : (ArrayList<EnterpriseLogin>) -> Unit {

    override fun invoke(list: ArrayList<EnterpriseLogin>) {
        // Only the first entry is read, so an empty list makes list[0] throw before either branch
        // runs.
        if (list[0].email.isNotEmpty() && list[0].password.isNotEmpty()) {
            val email = list[0].email
            val license_type = list[0].license_type
            val created_at = list[0].created_at
            val password = list[0].password
            val message = list[0].message

            // The locale argument joins language and country with a dash, for example "en-US".
            // appControl!! throws if appControl is null, so it must be loaded before this runs.
            val observable: Observable<DeviceNameResponse> = restClient.postDevice(
                email, activity.deviceModel, activity.deviceOs, activity.deviceId, activity.serial,
                "com.lanvevik.retail.android",
                Locale.getDefault().language + "-" + Locale.getDefault().country,
                activity.appVersion.toString(), activity.resources.getString(R.string.app_name), TimeZone.getDefault().id, activity.appControl!!.deviceName
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            val d = observable.subscribe(
                { it: DeviceNameResponse ->
                    // Store the server-assigned device name when requested or when none is set locally
                    if (it.device_name_flag == "1" || activity.appControl!!.deviceName == "") {
                        // This coroutine is started but not awaited, so its order relative to the
                        // last-login insert below is not fixed.
                        GlobalScope.async(Dispatchers.IO) {
                            activity.viewModel.updateAppControl_DeviceName(
                                it.device_name, it.device_index, it.setting_flag
                            )
                        }
                    }
                    GlobalScope.async(Dispatchers.IO) {
                        // The company code comes from the stored lastLogin, while the other fields
                        // come from the server entry. The time is in seconds: 12_345 ms becomes
                        // 12.
                        activity.viewModel.insertLastLogin(
                            LastLoginEntity(
                                email, lastLogin.company_code, license_type, System.currentTimeMillis() / 1000, created_at
                            )
                        )
                    }
                    // Only the exact string "1" opens the main app; any other value takes the
                    // license-unavailable path.
                    if (it.license_enabled == "1") {
                        activity.moveToMainApp("old")
                    } else {
                        // Views are touched only on the Main dispatcher. Re-enabling the code
                        // field and button lets the user sign in manually.
                        GlobalScope.async(Dispatchers.Main) {
                            activity.findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext).apply {
                                isEnabled = true
                            }
                            activity.findViewById<Button>(R.id.corp_signin_button).apply {
                                isEnabled = true
                            }
                            activity.findViewById<TextView>(R.id.sign_in_device_index).apply {
                                text = it.device_index
                            }
                        }
                        // This branch stores the device name whatever device_name_flag is, so the
                        // name may be written twice.
                        GlobalScope.async(Dispatchers.IO) {
                            activity.viewModel.updateAppControl_DeviceName(
                                it.device_name, it.device_index, it.setting_flag
                            )
                        }
                        // The wording depends on the login entry's message, not on the device
                        // response. Exactly "Disabled" gives the de-activation text; anything else
                        // gives "license is full".
                        if (message == "Disabled") {
                            activity.showSignInCard("Your device license was de-activated.")
                        } else {
                            activity.showSignInCard("Your license is full.")
                        }
                    }
            }, { e ->
                    activity.showSignInCard("Please enter your company code to login.")
                    // Concatenating with "" turns a null message into the text "null".
                    activity.showToast("" + e.message)
                    Log.e(activity.TAG, "예외5: " + e.message)
                }
            )
            // The subscription is held in the activity's rxDisposable rather than kept here.
            activity.rxDisposable.add(d)
        } else {
            // Reached when either email or password is empty.
            activity.showSignInCard("Please enter your company code to login.")
            activity.showToast("Please contact admin for license.\n" + list[0].message)
        }
    }
}
