/*
 * Runs as a background WorkManager job that re-checks the license of the last signed-in account.
 * doWork fills the device fields and calls autoSignInProcess, which reads the last-login and
 * app-control rows from Room on an IO coroutine. If a socket probe connects and automatic network
 * time is on, it posts the stored company code to the enterprise-login endpoint, then posts device
 * details with the returned email to the device endpoint. The replies update the device-name and
 * last-login rows, and empty credentials or a disabled license send a sign-out broadcast.
 */
package com.lanvevik.retail.android.workmanager

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

import com.lanvevik.retail.android.BuildConfig
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.restful.DeviceNameResponse
import com.lanvevik.retail.android.restful.EnterpriseLogin
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.LastLoginEntity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.Locale
import java.util.TimeZone

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * The stored company code and device identity are exchanged for credentials, and the license state
 * is refreshed from the server's answer.
 */
class LicenseWorkManager(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {

    private val TAG = this::class.java.simpleName

    /**
     * Collects both Rx subscriptions made in autoSignInProcess; the shown code only adds to it.
     */
    private var rxDisposable: CompositeDisposable = CompositeDisposable()
    var appVersion: String = ""
    var deviceId: String = ""
    var serial: String = ""
    /**
     * Fixed when the worker is built, for example "Android REL-33" on a release build with API
     * level 33.
     */
    val deviceOs: String = "Android " + Build.VERSION.CODENAME + "-" + Build.VERSION.SDK_INT
    var deviceModel: String = ""
    /**
     * Sent as the app identifier in both the enterprise-login and the device request.
     */
    val appIdentifier: String = "com.lanvevik.retail.android"

    /**
     * Filled by autoSignInProcess before any request is made, then read with !! inside the device
     * callbacks, so those callbacks need the app-control row to exist.
     */
    private var appControl: AppControlEntity? = null

    override suspend fun doWork(): Result {

        // The Room singleton, passed on as viewModel, gives access to the accounts and app-control
        // DAOs.
        val viewModel = AppDatabase.getInstance(applicationContext)

        // These fields must be set before autoSignInProcess runs, because the device request reads
        // them.
        deviceModel = Build.MANUFACTURER + ", " + Build.MODEL + ", " + Build.PRODUCT
        appVersion = applicationContext.packageManager.getPackageInfo(applicationContext.packageName, 0).versionName
        deviceId = Settings.Secure.getString(applicationContext.contentResolver, Settings.Secure.ANDROID_ID)
        serial = "Not Applicable"

        // autoSignInProcess only launches a coroutine and returns, so success here means the check
        // was started; an exception thrown while starting it gives failure.
        return try {

            Log.e(TAG, "워크 매니저 - doWork 진입")

            autoSignInProcess(viewModel)

            Result.success()

        } catch (e: Exception) {
            Result.failure()
        }
    }

    /**
     * Runs the whole check inside one IO coroutine, and every network step nests inside the
     * previous step's success callback.
     */
    fun autoSignInProcess(viewModel: AppDatabase) {
        GlobalScope.async(Dispatchers.IO) {

            Log.e(TAG, "자동 사인인 진입")

            var lastLoginEntity: LastLoginEntity?

            lastLoginEntity = viewModel.accountsDao().getLastLoginEntity()

            Log.e(TAG, "자동 사인인 진입 #1")

            appControl = viewModel.appControlDao().getAppControlPlain()

            Log.e(TAG, "자동 사인인 진입 #2")

            // With no stored login row, nothing is requested and no broadcast is sent.
            if( lastLoginEntity != null ) {

                Log.e(TAG, "자동 사인인 진입 #3")

                // isOnline blocks this IO thread for up to about five seconds while it waits for
                // the socket probe.
                if( isOnline() ) {

                    var autoTime = Settings.Global.getInt(applicationContext.contentResolver, Settings.Global.AUTO_TIME)

                    // Goes on only when the AUTO_TIME global setting is 1, meaning the device
                    // takes its time from the network.
                    if( autoTime == 1 ) {
                        // Only accounts with a company code are checked against the server.
                        if( lastLoginEntity.company_code.length > 0 ) {

                            val resti: RESTInterface = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)

                            // The reply is a list, and only its first element is read.
                            val companyResult: Observable<ArrayList<EnterpriseLogin>> = resti.postEnterpriseLogin(lastLoginEntity.company_code, deviceId, appIdentifier)
                            companyResult.subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe ({

                                    // A blank email or password in the first entry counts as a
                                    // revoked account and leads to the sign-out broadcast in the
                                    // else branch.
                                    if( it[0].email.length > 0 && it[0].password.length > 0 ) {

                                        val email = it[0].email
                                        val license_type = it[0].license_type
                                        val created_at = it[0].created_at
                                        val password = it[0].password

                                        val appName = applicationContext.resources.getString(R.string.app_name)
                                        val timezone = TimeZone.getDefault().id

                                        // The locale is sent as language and country joined by a
                                        // dash, for example "en-US".
                                        val signinResult: Observable<DeviceNameResponse> = resti.postDevice(
                                            email,
                                            deviceModel,
                                            deviceOs,
                                            deviceId,
                                            serial,
                                            appIdentifier,
                                            Locale.getDefault().language + "-" + Locale.getDefault().country,
                                            appVersion,
                                            appName,
                                            timezone,
                                            appControl!!.deviceName)

                                        signinResult.subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe({ it ->

                                                if ( it.device_name_flag == "1" || appControl!!.deviceName == "" ) {
                                                    // The local device name is replaced when the server
                                                    // sets device_name_flag to "1" or when no name is
                                                    // stored yet.
                                                    GlobalScope.async(Dispatchers.IO) {
                                                        viewModel.appControlDao().updateAppControl_DeviceName(it.device_name, it.device_index, it.setting_flag)
                                                    }
                                                }

                                                // The last-login row is rewritten with the server's
                                                // email and license type, and the timestamp is in
                                                // seconds: 1234567890 ms is stored as 1234567.
                                                GlobalScope.async(Dispatchers.IO) {
                                                    viewModel.accountsDao().insertLastLogin(LastLoginEntity(email,
                                                        lastLoginEntity.company_code,
                                                        license_type,
                                                        System.currentTimeMillis() / 1000,
                                                        created_at))
                                                }

                                                // Any license_enabled value other than "1",
                                                // including an empty one, stores the server's device
                                                // fields and signs the user out.
                                                if (it.license_enabled != "1") {

                                                    GlobalScope.async(Dispatchers.IO) {
                                                        viewModel.appControlDao().updateAppControl_DeviceName(it.device_name, it.device_index, it.setting_flag)
                                                    }

                                                    Log.e(TAG, "라이선스 워크 매니저 -> 사인아웃")

                                                    // Other components listening for this action perform
                                                    // the remote sign-out.
                                                    broadcastUpdate(applicationContext, "com.arrowheadcorp.mobiprint.ACTION_SIGN_OUT_BY_REMOTE")
                                                }

                                            },{
                                                // Errors from the device request are only logged and
                                                // do not change the worker's result.
                                                Log.e(TAG, "예외5: " + it.message)
                                            })
                                            .apply {
                                                rxDisposable.add(this)
                                            }

                                    } else {

                                        Log.e(TAG, "라이선스 워크 매니저 -> 사인아웃")

                                        broadcastUpdate(applicationContext, "com.arrowheadcorp.mobiprint.ACTION_SIGN_OUT_BY_REMOTE")
                                    }

                                },{
                                    // Errors from the enterprise-login request are only logged as
                                    // well.
                                    Log.e(TAG, "예외6: " + it.message)

                                }).apply {
                                    rxDisposable.add(this)
                                }
                        } else if( lastLoginEntity.company_code.length == 0 ) {
                            if( lastLoginEntity.created_at > 0 ) {
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Runs the probe on an IO coroutine and polls the shared onlineResult: 0 means pending, 1
     * means connected, 2 means an IOException was thrown.
     */
    fun isOnline(): Boolean {
        var onlineResult = 0

        GlobalScope.async(Dispatchers.IO) {
            try {
                // A 1500 ms connect timeout ends before the five one-second polls below run out.
                val timeoutMs = 1500
                val sock = Socket()
                // The host and port come from the build configuration.
                val sockaddr = InetSocketAddress(BuildConfig.ONLINE_PROBE_HOST, BuildConfig.ONLINE_PROBE_PORT)

                sock.connect(sockaddr, timeoutMs)
                sock.close()

                onlineResult = 1

            } catch (e: IOException) {
                onlineResult = 2
            }
        }

        // Checks at most five times, sleeping one second after each check that still finds 0, so
        // the wait is about five seconds at most.
        for(i in 0 until 5) {
            if (onlineResult != 0) {
                break
            }

            Log.e(TAG, "Thread.sleep - ActivitySend:892")

            Thread.sleep(1000)
        }

        // A result that is still 0 after the loop counts as offline, the same as 2.
        if (onlineResult == 1) {

            return true

        } else {

            return false
        }
    }

    /**
     * REMOTE 로 인한 사인아웃 처리
     * */
    fun broadcastUpdate(context: Context, action: String) {
        // The intent carries only the action, with no extras and no target component.
        val intent = Intent(action)

        context.sendBroadcast(intent)
    }

}
