/*
 * Handles the enterprise login list returned by the server. When the first entry has both an email
 * and a password, it posts this device's details on an IO thread and observes the reply on the
 * main thread. Success goes to ActivitySendJsonLoginDispose3 and errors go to
 * ActivitySendJsonLoginDispose3Error. The subscription is kept in the activity's rxDisposable.
 * Otherwise the user sees a license toast and the activity closes.
 */
package com.lanvevik.retail.android

import com.lanvevik.retail.android.restful.EnterpriseLogin
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref

// activitySendJsonLoginDispose
internal class ActivitySendJsonLoginDispose(
        private val restClient: RESTInterface,
        private val deviceModel: String,
        private val deviceOs: String,
        private val deviceId: String,
        private val serial: Ref.ObjectRef<String>,
        private val appVersion: String?,
        private val activity: ActivitySend,
        private val isExistLastLogin: Boolean,
        private val lastLogin: LastLoginEntity?
) : (ArrayList<EnterpriseLogin>) -> Unit {
    /**
     * Only element 0 is read, so an empty list throws IndexOutOfBoundsException before either
     * branch runs.
     */
    override fun invoke(infoEnterpriseLogin: ArrayList<EnterpriseLogin>) {
        // 1. device 전송
        if (infoEnterpriseLogin[0].email.isNotEmpty() && infoEnterpriseLogin[0].password.isNotEmpty()) {
            val email = infoEnterpriseLogin[0].email
            val licenseType = infoEnterpriseLogin[0].license_type
            val createdAt = infoEnterpriseLogin[0].created_at
            // Locale is sent as language-country, for example en-US. A null appVersion becomes the
            // text "null" through toString(), and appControl must be non-null or the !! throws.
            val deviceDisposable = restClient.postDevice(
                    email, deviceModel, deviceOs, deviceId, serial.element,
                    "com.lanvevik.retail.android", Locale.getDefault().language+"-"+Locale.getDefault().country, appVersion.toString(),
                    activity.resources.getString(R.string.app_name), TimeZone.getDefault().id, activity.appControl!!.deviceName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            ActivitySendJsonLoginDispose3(activity, email, lastLogin, licenseType, createdAt),
                            ActivitySendJsonLoginDispose3Error(activity, isExistLastLogin)
                    )
            activity.rxDisposable.add(deviceDisposable)
            // Marked signed in at once; the device post is not awaited.
            activity.isLogined = 1

        } else {
            // The toast carries code #1501 and the last-login flag as text, for example ", true".
            activity.showToast("Please contact admin for license.} [#1501], " + isExistLastLogin)
            activity.finish()
        }
    }
}
