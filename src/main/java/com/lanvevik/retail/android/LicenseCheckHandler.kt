/*
 * Checks the enterprise login reply and, if its first entry has credentials, registers this device
 * with the server. The device post runs on an IO thread and its results arrive on the main thread.
 * Success goes to DeviceNameHandler, which saves the last login, and errors go to
 * LastLoginErrorHandler. Without credentials it shows code #501 and closes the activity.
 */
package com.lanvevik.retail.android

import com.lanvevik.retail.android.restful.DeviceNameResponse
import com.lanvevik.retail.android.restful.EnterpriseLogin
import com.lanvevik.retail.android.restful.RESTInterface
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import kotlin.jvm.internal.Ref

internal class LicenseCheckHandler(
    private val restClient: RESTInterface,
    private val deviceModel: String,
    private val deviceOs: String,
    private val deviceInfo: String,
    private val serial: Ref.ObjectRef<String>,
    private val packageInfoVersion: String,
    private val activity: ActivitySend,
    private val isExistLastLogin: Boolean,
    private val company_code: String,
) : (java.util.ArrayList<EnterpriseLogin>) -> Unit {
    override fun invoke(enterpriseLoginList: java.util.ArrayList<EnterpriseLogin>) {
        // Only the first list entry is read, and an empty list makes this index throw.
        if (enterpriseLoginList[0].email.isNotEmpty() && enterpriseLoginList[0].password.isNotEmpty()) {
            val email = enterpriseLoginList[0].email
            val license_type = enterpriseLoginList[0].license_type
            val created_at = enterpriseLoginList[0].created_at
            // Reads the serial from the shared reference at this moment, shadowing the field of
            // the same name.
            val serial = serial.element
            // Builds a tag such as "en-US" from the default locale's language and country.
            val locale = "${Locale.getDefault().language}-${Locale.getDefault().country}"
            val appVersion = packageInfoVersion.toString()
            val appName = activity.resources.getString(R.string.app_name)
            // The device name comes from appControl, which must be non-null, and the time zone id
            // comes from the system default.
            val dataObservable: Observable<DeviceNameResponse> = restClient.postDevice(
                email,
                deviceModel,
                deviceOs,
                deviceInfo,
                serial,
                "com.lanvevik.retail.android",
                locale,
                appVersion,
                appName,
                java.util.TimeZone.getDefault().id,
                activity.appControl!!.deviceName
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

            val disposableLongLogging = dataObservable.subscribe(
                DeviceNameHandler(
                    activity,
                    email,
                    company_code,
                    license_type,
                    created_at
                ),
                LastLoginErrorHandler(activity, isExistLastLogin)
            )
            // This subscription joins the license check's subscription in the activity's
            // rxDisposable.
            activity.rxDisposable.add(disposableLongLogging)
            // Marked signed in at once; the device post is not awaited.
            activity.isLogined = 1
        } else {
            // Both the email and the password must be non-empty, and if either is empty the screen
            // ends here.
            activity.showToast("Please contact admin for license.} [#501], $isExistLastLogin")
            activity.finish()
        }
    }
}
