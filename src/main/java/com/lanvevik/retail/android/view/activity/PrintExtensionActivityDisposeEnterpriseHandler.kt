/*
 * Checks the first enterprise-login entry and, when both its email and password are non-empty,
 * posts a device registration. The registration sends device, locale, version, app name, time zone
 * and stored device name. A success goes to PrintExtensionActivityDispose3Handler with the email,
 * company code, license type and created_at. A failure goes to
 * PrintExtensionActivityDispose3ErrorHandler. When either field is empty, a #501 toast is shown
 * instead and nothing is posted.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.restful.EnterpriseLogin
import com.lanvevik.retail.android.restful.RESTInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref

/*
 * Checks the enterprise license and, if valid, registers this device.
 */
internal class PrintExtensionActivityDisposeEnterpriseHandler(
    private val restClient: RESTInterface,
    private val deviceModel: String,
    private val deviceOs: String,
    private val deviceId: String,
    private val serial: Ref.ObjectRef<String>,
    private val appVersion: String?,
    private val activity: PrintExtensionActivity,
    private val isExistLastLogin: Boolean,
    private val companyCode: String
) : (ArrayList<EnterpriseLogin>) -> Unit {

    override fun invoke(list: ArrayList<EnterpriseLogin>) {
        // Only list[0] is read, and any further entries are ignored.
        if (list[0].email.length > 0 && list[0].password.length > 0) {
            val email = list[0].email
            val licenseType = list[0].license_type
            val createdAt = list[0].created_at
            // Joins the default locale's language and country, for example "ko" and "KR" give
            // "ko-KR". A locale without a country gives "en-".
            val language = Locale.getDefault().language + "-" + Locale.getDefault().country
            val appName = activity.resources.getString(R.string.app_name)
            val timeZoneId = TimeZone.getDefault().id
            // serial.element is read when this line runs, so the value the Ref holds at that
            // moment is sent. A null appVersion is sent as the text "null".
            val disposable = restClient.postDevice(
                email, deviceModel, deviceOs, deviceId, serial.element, "com.lanvevik.retail.android",
                language, appVersion.toString(), appName, timeZoneId, activity.appControl!!.deviceName
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    PrintExtensionActivityDispose3Handler(activity, email, companyCode, licenseType, createdAt),
                    PrintExtensionActivityDispose3ErrorHandler(activity, isExistLastLogin)
                )
            // The registration subscription joins the activity's rxDisposable collection, like the
            // enterprise-login one before it.
            activity.rxDisposable.add(disposable)
        } else {
            activity.showToast("Please contact admin for license. [#501], " + isExistLastLogin)
        }
    }
}
