/*
 * Takes the result string of an earlier request and posts an enterprise login with it, the device
 * id and the package name. The request runs on the IO scheduler and its outcome is delivered on
 * the main thread. A success goes to PrintExtensionActivityDisposeEnterpriseHandler, and a failure
 * goes to PrintExtensionActivityDisposeErrorHandler.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.ResultEntity
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref

/*
 * Uses the returned company code to request the enterprise license.
 */
internal class PrintExtensionActivityDispose2Handler(
    private val deviceId: String,
    private val activity: PrintExtensionActivity,
    private val deviceModel: String,
    private val deviceOs: String,
    private val serial: Ref.ObjectRef<String>,
    private val appVersion: String?,
    private val isExistLastLogin: Boolean
) : (ResultEntity) -> Unit {

    override fun invoke(entity: ResultEntity) {
        val result = entity.result
        val restClient = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
        // The same result string is sent in the request and also passed on as companyCode, so that
        // the later last-login row stores the same value.
        val disposable = restClient.postEnterpriseLogin(result, deviceId, "com.lanvevik.retail.android")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PrintExtensionActivityDisposeEnterpriseHandler(
                    restClient, deviceModel, deviceOs, deviceId, serial, appVersion, activity,
                    isExistLastLogin, result
                ),
                PrintExtensionActivityDisposeErrorHandler(activity, isExistLastLogin)
            )
        // The subscription is kept in the activity's rxDisposable collection rather than dropped,
        // so the activity still holds a handle to it.
        activity.rxDisposable.add(disposable)
    }
}
