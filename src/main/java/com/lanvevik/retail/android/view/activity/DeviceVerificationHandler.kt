/*
 * Handles a successful device-name verification during sign-in. It records the last login and the
 * device identity in local storage, then takes one of two paths: it fetches enterprise printer
 * settings and opens a tutorial dialog, or it re-enables the manual sign-in controls and reports a
 * license problem. The class is a function type taking a DeviceNameResponse, so it can be passed
 * directly as a success callback. Storage work runs in IO coroutines launched on GlobalScope, and
 * UI changes go through runOnUiThread or Main coroutines. None of these coroutines is awaited, so
 * their order relative to the rest of invoke is not fixed.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import android.widget.Button
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.restful.DeviceNameResponse
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.dialog.TutorialDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * password is only checked for emptiness below and is never sent anywhere by this class.
 */
internal class DeviceVerificationHandler(
    private val activity: SignInActivity,
    private val email: String,
    private val password: String,
    private val message: String,
    private val licenseType: Int,
    private val createdAt: Long
) : (DeviceNameResponse) -> Unit {

    override fun invoke(response: DeviceNameResponse) {

        // The appControl values logged here are read before the IO coroutine below refreshes them.
        Log.e(activity.TAG, "디바이스 이름: " + response.toString()+", "+activity.appControl!!.deviceName)
        activity.showSignInCard("Device verification succeed.")
        Log.e(
            activity.TAG,
            "##################  " + response.device_index + ", " + activity.appControl!!.deviceIndex
        )

        GlobalScope.async(Dispatchers.IO) {
            // appControl is reloaded first so the comparison below uses the stored device name and
            // index.
            activity.appControl = activity.viewModel.getAppControlPlain()
            val tempLastLoginEntity: LastLoginEntity? = activity.viewModel.getLastLoginEntity()

            // The old row is removed before the insert, but tempLastLoginEntity still holds it for
            // the email comparison below.
            if (tempLastLoginEntity != null)
                activity.viewModel.deleteLastLogin()
            // The login time is stored in seconds, and the corp code is read from the edit text
            // while running on the IO thread.
            activity.viewModel.insertLastLogin(
                LastLoginEntity(
                    email,
                    activity.findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext).text.toString(),
                    licenseType,
                    System.currentTimeMillis() / 1000,
                    createdAt
                )
            )

            // Keep the stored device name only when the same device and user sign in again
            if (response.device_name_flag == "1" || activity.appControl!!.deviceName == "" || response.device_index!=activity.appControl!!.deviceIndex
                || tempLastLoginEntity?.email != email) {
                // This block runs on an IO thread, so the view update is posted to the UI thread.
                activity.runOnUiThread {
                    activity.findViewById<TextView>(R.id.sign_in_device_index).text =
                        response.device_index.toString()
                }

                // If no previous login exists, tempLastLoginEntity?.email is null and differs from
                // email, so a first sign-in always stores the response's device data.
                activity.viewModel.updateAppControl_DeviceName(
                    response.device_name,
                    response.device_index,
                    response.setting_flag
                )
            }
            // The sign-in type is set to 0 whether or not the device data was replaced.
            activity.viewModel.updateAppControl_SignInType(0)
        }

        if (email != "" && password != "" && response.license_enabled == "1") {
            // The outer condition already requires a non-empty email, so this check always passes.
            if (email != "") {
                val signInDisposable = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
                    .getUserSettingEnterprise(email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ userSettings ->
                        activity.showSignInCard("Receiving printer setting information")
                        // Existing utilities are cleared, then one row is inserted per received
                        // setting, each with 0 as its first value and an empty string before
                        // itemValues.
                        GlobalScope.async(Dispatchers.IO) {
                            activity.viewModel.deleteAllUtilities()
                            for (userSetting in userSettings) {
                                activity.viewModel.insertUtilities(
                                    UtilitiesEntity(
                                        0,
                                        userSetting.index,
                                        userSetting.brand,
                                        userSetting.model,
                                        userSetting.settingType,
                                        userSetting.title,
                                        userSetting.subTitle1,
                                        userSetting.subTitle2,
                                        userSetting.action1,
                                        userSetting.action2,
                                        userSetting.action3,
                                        userSetting.action4,
                                        userSetting.action5,
                                        userSetting.action6,
                                        userSetting.action7,
                                        userSetting.action8,
                                        userSetting.action9,
                                        userSetting.action10,
                                        userSetting.action11,
                                        userSetting.command,
                                        "",
                                        userSetting.itemValues
                                    )
                                )
                            }
                        }
                    },
                        { e ->
                            activity.showToast(e.message.toString())
                            // On failure the error is shown as a toast and logged, and the
                            // activity falls back to manual sign-in.
                            Log.e(activity.TAG, "예외 7: " + e.message)
                            activity.failedManualSignIn()
                        })
                // The subscription is added to rxDisposable so the activity can dispose it.
                activity.rxDisposable.add(signInDisposable)
            }
            // The dialog is shown right after subscribing, not after the settings arrive, and any
            // exception from building or showing it is only logged.
            GlobalScope.async(Dispatchers.Main) {
                try {
                    val tutorialDialog =
                        TutorialDialog(activity, activity.dialogListenerTutorial)
                    tutorialDialog.setCancelable(true)
                    tutorialDialog.setCanceledOnTouchOutside(true)
                    tutorialDialog.show()
                } catch (e: Exception) {
                    Log.e(activity.TAG, "예외: " + e.message)
                }
            }
        } else {
            GlobalScope.async(Dispatchers.Main) {
                // These controls are re-enabled so the user can retry the corporate sign-in.
                activity.findViewById<TextInputEditText>(R.id.sign_in_corp_main_code_edittext).isEnabled = true
                activity.findViewById<Button>(R.id.corp_signin_button).isEnabled = true
                activity.findViewById<TextView>(R.id.sign_in_device_index).text = response.device_index

            }
            // In this branch the device data is stored unconditionally, without the comparison
            // used above.
            GlobalScope.async(Dispatchers.IO) {
                activity.viewModel.updateAppControl_DeviceName(
                    response.device_name,
                    response.device_index,
                    response.setting_flag
                )
            }
            // Only the exact message "Disabled" selects the de-activation text; any other value,
            // including an empty one, reports a full license.
            if (message == "Disabled") {
                activity.showSignInCard("Your device license was de-activated.")
            } else {
                activity.showSignInCard("Your license is full.")
            }
        }
    }

}
