/*
 * Takes the result of an earlier request as a company code and starts the license check for this
 * device. The enterprise login post runs on an IO thread and its reply arrives on the main thread.
 * A reply goes to LicenseCheckHandler and any error goes to LicenseErrorHandler. Both handlers
 * share the activity and the last-login flag passed in here.
 */
package com.lanvevik.retail.android

import com.lanvevik.retail.android.restful.EnterpriseLogin
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.ResultEntity
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

internal class EnterpriseLoginHandler(
    private val deviceInfo: String,
    private val activity: ActivitySend,
    private val deviceModel: String,
    private val deviceOs: String,
    private val serial: Ref.ObjectRef<String>,
    private val packageInfoVersion: String,
    private val isExistLastLogin: Boolean,
) : (ResultEntity) -> Unit {
    override fun invoke(resultEntity: ResultEntity) {
        // The reply's result string becomes the company code for every later call in this chain.
        val company_code = resultEntity.result
        //licenseCheck
        val restClient: RESTInterface = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
        // The application id is sent as a fixed package string alongside the company code and
        // device info.
        val licenseCheckObservable: Observable<java.util.ArrayList<EnterpriseLogin>> = restClient
            .postEnterpriseLogin(company_code, deviceInfo, "com.lanvevik.retail.android")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        val disposableLongLogging = licenseCheckObservable.subscribe(
            LicenseCheckHandler(
                restClient,
                deviceModel,
                deviceOs,
                deviceInfo,
                serial,
                packageInfoVersion,
                activity,
                isExistLastLogin,
                company_code
            ),
            LicenseErrorHandler(activity, isExistLastLogin)
        )

        // The subscription is kept in the activity's rxDisposable with its other subscriptions.
        activity.rxDisposable.add(disposableLongLogging)
    }
}
