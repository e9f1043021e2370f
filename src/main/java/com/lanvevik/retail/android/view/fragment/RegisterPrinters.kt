/*
 * Sends every locally stored printer record to the server for the last-logged-in user and the
 * given device ID, but only when an active network is present. Each record gets its own request,
 * run on the IO scheduler and observed on the main thread. Responses are ignored and errors are
 * only logged. Every subscription is added to rxDisposable.
 */
package com.lanvevik.retail.android.view.fragment

import android.os.Build
import android.util.Log

import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.view.activity.currentUserEmail

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import okhttp3.ResponseBody

fun WifiFragment.registerPrinters(deviceId: String) {
    // Overwrites the shared currentUserEmail, using an empty string when there is no last login.
    currentUserEmail = viewModel.getLastLogin() ?: ""

    var isConn = false
    // On API 23 and above, any active network counts. Older versions also require
    // activeNetworkInfo.isConnected.
    if (Build.VERSION.SDK_INT >= 23) {
        val nw = (activity as MainActivity).cm.activeNetwork
        if (nw != null) isConn = true
    } else {
        val netInfo = (activity as MainActivity).cm.activeNetworkInfo
        if (netInfo != null && netInfo.isConnected) isConn = true
    }
    if (isConn) {
        val arrPrinters = viewModel.getAllPrinterPlain()
        // With a null list or no network, nothing is sent and no error is reported.
        if (arrPrinters != null) {
            for (printerEntity in arrPrinters) {
                //서버에 프린터정보 저장하기
                Log.e(TAG, currentUserEmail + ", " + deviceId + ", " + printerEntity.manufacturer + ", " + printerEntity.printerModel + ", " + printerEntity.friendly_name + ", " + printerEntity.address)
                // A new REST service is created for each printer rather than once per call.
                val reti = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
                val observable: Observable<ResponseBody> = reti
                        .postPrinter(currentUserEmail, deviceId, printerEntity.manufacturer, printerEntity.printerModel, printerEntity.friendly_name, printerEntity.address)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                val d: Disposable = observable.subscribe(
                        Consumer<ResponseBody> { responseBody -> },
                        Consumer<Throwable?> { throwable -> Log.e(TAG, "http error: " + throwable.message) })
                rxDisposable.add(d)
            }
        }
    }
}
