/*
 * When a network is present, posts every saved printer, with the last login email and the given
 * deviceId, to the REST service. Each request runs on the io scheduler and logs any failure. Its
 * Disposable is kept in rxDisposable.
 */
package com.lanvevik.retail.android.view.activity

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.util.Log

import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal fun BluetoothActivity.connectPrinters(cm: ConnectivityManager, deviceId: String) {
    // With no stored login, an empty email is sent.
    currentUserEmail = viewModel.getLastLogin() ?: ""

    val isConnected: Boolean =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                // From API 23 on, this only checks that an active network exists, not that it is
                // connected.
                run {
                    val network = cm.activeNetwork
                    network != null
                }
            else run {
                // On older APIs a missing active network counts as disconnected.
                val activeNetwork: NetworkInfo? = cm.activeNetworkInfo
                activeNetwork?.isConnected ?: false
            }

    if (isConnected) {
        val allPrinters = viewModel.getAllPrinterPlain()

        // A null printer list posts nothing.
        allPrinters?.forEach { it ->
            Log.e(TAG, "$currentUserEmail, $deviceId, ${it.manufacturer}, ${it.printerModel}, ${it.friendly_name}, ${it.address}")

            val jsonPlaceHolderApi = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
            val postPrinter = jsonPlaceHolderApi.postPrinter(
                    currentUserEmail,
                    deviceId,
                    it.manufacturer,
                    it.printerModel,
                    it.friendly_name,
                    it.address)
                    //Common Stuff
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    //Subscription Stuff
                    .subscribe({ }, { e -> Log.e(TAG, "http error: " + e.message) })
            // Keeping the subscription lets disposing rxDisposable cancel posts still in flight.
            rxDisposable.add(postPrinter)
        }
    }
}
