/*
 * Re-checks a stored login against the server each time the custom action
 * "MyBroadcastReceiverAction" arrives, and broadcasts a sign-out action when the server rejects
 * it. onReceive first fills the device fields on the calling thread, then moves to an IO coroutine
 * to read the last login and the app-control row from Room. If the network probe and automatic
 * time both pass, it calls postEnterpriseLogin and then postDevice, and writes the results back to
 * the local tables. The device fields and appControl are shared state that the nested Rx callbacks
 * read after onReceive has returned.
 */
package com.lanvevik.retail.android.broadcastreceiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log

import com.lanvevik.retail.android.BuildConfig
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.LastLoginEntity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class MobiReceiver : BroadcastReceiver() {

    val TAG: String = javaClass.simpleName    //로그에서 사용할 이름으로, 현재 클래스명을 사용한다.
    /**
     * Both Rx subscriptions created in onReceive are added here.
     */
    private val rxDisposable = CompositeDisposable()

    private var appVersion: String = ""
    private var deviceId: String = ""
    private var serial: String = ""
    /**
     * Built once per instance from platform constants, for example "Android REL-33" on a release
     * build with SDK 33.
     */
    private val deviceOs: String = "Android " + Build.VERSION.CODENAME + "-" + Build.VERSION.SDK_INT
    private var deviceModel: String = ""
    /**
     * Sent as the app identifier to both postEnterpriseLogin and postDevice.
     */
    private var appIdentifier: String = "com.lanvevik.retail.android"
    private var appControl: AppControlEntity? = null

    /**
     * Only the custom action in the when branch does any work; every other action is logged and
     * ignored.
     */
    override fun onReceive(context: Context,  intent: Intent) {

        val action = intent.action
        // The intent must carry a data URI, because the !! assertion throws when it is absent; the
        // scheme-specific part is only logged.
        val data = intent.data!!.schemeSpecificPart
        Log.e(TAG, "onReceive - $action, $data")

        when (intent.action) {

            "MyBroadcastReceiverAction" -> {

                Log.e(TAG, "MyBroadcastReceiverAction 알람 수신")

                val database = AppDatabase.getInstance(context)
                // These fields are assigned before the coroutine starts, so the Rx callbacks read
                // values that are already filled in.
                deviceModel = Build.MANUFACTURER + ", " + Build.MODEL + ", " + Build.PRODUCT
                appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName

                // ANDROID_ID is the device key passed to both server calls.
                deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                serial = "Not Applicable"

                // Room rejects queries on the main thread by default, so all database and network
                // work runs on the IO dispatcher while onReceive returns at once.
                GlobalScope.async(Dispatchers.IO) {

                    Log.e(TAG, "자동 사인인 진입")

                    val lastLogin: LastLoginEntity? = database.accountsDao().getLastLoginEntity()

                    Log.e(TAG, "자동 사인인 진입 #1")
                    // Kept in a field so the postDevice callback can read deviceName; that read
                    // uses !!, so this row has to exist for the chain to complete.
                    appControl = database.appControlDao().getAppControlPlain()
                    Log.e(TAG, "자동 사인인 진입 #2")

                    // With no stored login there is nothing to refresh, and the chain ends without
                    // a broadcast.
                    if (lastLogin != null) {

                        Log.e(TAG, "자동 사인인 진입 #3")

                        // isOnline blocks this IO thread for up to about five seconds while it
                        // waits for the probe.
                        if (isOnline()) {
                            // A value of 1 means network-provided time is switched on; any other
                            // value skips the server check.
                            val autoTime = Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME)

                            if (autoTime == 1) {

                                if (lastLogin.company_code.isNotEmpty()) {

                                    val resti = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
                                    // Because the calls subscribe on io and observe on the main
                                    // thread, both subscribe callbacks run on the main thread.
                                    val observable = resti.postEnterpriseLogin(lastLogin.company_code, deviceId, appIdentifier)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())

                                    // Only the first element of the response is examined, and both
                                    // its email and its password must be non-empty; otherwise the
                                    // sign-out action is broadcast.
                                    val disposable = observable.subscribe({ response ->

                                                if(response[0].email.isNotEmpty() && response[0].password.isNotEmpty()){

                                                    val email = response[0].email
                                                    val license_type = response[0].license_type
                                                    val phone_pass = response[0].password

                                                    val created_at = response[0].created_at

                                                    // Language and country joined with a dash, for
                                                    // example "en-US".
                                                    val deviceCountry: String = Locale.getDefault().language + "-" + Locale.getDefault().country
                                                    val appName: String = context.resources.getString(R.string.app_name)
                                                    val deviceTimeZone: String = TimeZone.getDefault().id

                                                    // Registers this device under the returned email;
                                                    // the last argument is the device name stored
                                                    // locally.
                                                    val rx_Disposable = resti.postDevice(
                                                                    email,
                                                                    deviceModel,
                                                                    deviceOs,
                                                                    deviceId,
                                                                    serial,
                                                                    appIdentifier,
                                                                    deviceCountry,
                                                                    appVersion,
                                                                    appName,
                                                                    deviceTimeZone,
                                                                    appControl!!.deviceName)
                                                            .subscribeOn(Schedulers.io())
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe({ response2 ->

                                                                if(response2.device_name_flag == "1" || appControl!!.deviceName == ""){
                                                                    // The server's name, index and setting flag are
                                                                    // saved when the server sets device_name_flag to "1"
                                                                    // or when no local name is set yet; the write is
                                                                    // sent back to IO because this callback runs on the
                                                                    // main thread.
                                                                    GlobalScope.async(Dispatchers.IO) {
                                                                        database.appControlDao().updateAppControl_DeviceName(response2.device_name, response2.device_index, response2.setting_flag)
                                                                    }
                                                                }

                                                                GlobalScope.async(Dispatchers.IO) {
                                                                    // Rewrites the last-login row with the stored
                                                                    // company code, the email, license type and
                                                                    // created_at from the login response, and the
                                                                    // current time converted from milliseconds to
                                                                    // seconds.
                                                                    database.accountsDao().insertLastLogin(
                                                                            LastLoginEntity(
                                                                                    email,
                                                                                    lastLogin.company_code,
                                                                                    license_type,
                                                                                    System.currentTimeMillis() / 1000,
                                                                                    created_at))
                                                                }

                                                                // Any value other than "1" counts as a disabled
                                                                // license, so a missing or empty value also signs
                                                                // the user out.
                                                                if(response2.license_enabled != "1"){

                                                                    GlobalScope.async(Dispatchers.IO) {
                                                                        database.appControlDao().updateAppControl_DeviceName(response2.device_name, response2.device_index, response2.setting_flag)
                                                                    }
                                                                    // When the name condition above also holds, the same
                                                                    // update is issued twice before the sign-out
                                                                    // broadcast.
                                                                    Log.e(TAG, "알람 매니 -> postDevice -> 사인아웃")
                                                                    broadcastUpdate(context, "com.arrowheadcorp.mobiprint.ACTION_SIGN_OUT_BY_REMOTE")
                                                                }
                                                            }, { throwable ->
                                                                Log.e(TAG, "예외5: " + throwable.message)
                                                            })

                                                    this@MobiReceiver.rxDisposable?.add(rx_Disposable)

                                                }else{
                                                    // Empty credentials from the server are handled as a
                                                    // remote sign-out.
                                                    Log.e(TAG, "알람 매니저 -> postEnterpriseLogin -> 사인아웃")
                                                    broadcastUpdate(context, "com.arrowheadcorp.mobiprint.ACTION_SIGN_OUT_BY_REMOTE")
                                                }
                                            },
                                            { throwable ->
                                                Log.e(TAG, "예외6: " + throwable.message)
                                            })

                                    this@MobiReceiver.rxDisposable?.add(disposable)

                                }else if(lastLogin.company_code.isEmpty() && lastLogin.created_at < 0) {

                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs a socket probe on an IO coroutine and blocks the caller while it polls a shared state:
     * 0 means pending, 1 means connected and 2 means failed.
     */
    fun isOnline(): Boolean {
        val netStateA = AtomicInteger(0)
        GlobalScope.async(Dispatchers.IO) {
            try {
                val sock = Socket()
                // Host and port come from build config, and the connect attempt times out after
                // 1500 ms.
                sock.connect(InetSocketAddress(BuildConfig.ONLINE_PROBE_HOST, BuildConfig.ONLINE_PROBE_PORT), 1500)
                sock.close()
                netStateA.set(1)
            } catch (e: IOException) {
                netStateA.set(2)
            }
        }

        var i = 0
        // The loop checks once per second, up to five times; a probe that fails at its 1500 ms
        // timeout sets state 2, so the loop stops on its second check.
        while (netStateA.get() == 0 && i < 5) {
            i++
            Log.e(TAG, "Thread.sleep - ActivitySend:892")
            Thread.sleep(1000)
        }
        // A probe that fails or is still pending after five waits returns false.
        return if (netStateA.get() == 1) true else false
    }

    /**
     * Sends an implicit intent with only an action set, so it reaches any receiver registered for
     * that action.
     */
    fun broadcastUpdate(context: Context, action: String) {
        context.sendBroadcast(Intent(action))
    }
}
