package com.lanvevik.retail.android

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.google.gson.JsonParser
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ActivitySend : Activity() {

    private var _webViewHeightFromBrowser = 0

    internal var rxDisposable = CompositeDisposable()

    private val TAG = "ACTIVITYSEND"

    // region [Bluetooth Utils] BLUETOOTH - ENABLE/DISABLE
    private fun getBluetoothAdapter(): BluetoothAdapter? {

        val bAdapter = BluetoothAdapter.getDefaultAdapter()

        // Only asks the user to turn Bluetooth on. The adapter is returned at once and may still
        // be disabled. It is null on devices without Bluetooth.
        if (bAdapter != null && !bAdapter.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            enableBtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            startActivity(enableBtIntent)
        }

        return bAdapter

    }
    // endregion [Bluetooth Utils] BLUETOOTH - ENABLE/DISABLE

    // region [Bluetooth Utils] BLUETOOTH - List of Paired printers
    private  fun  getPairedPrinters():ArrayList<BluetoothDevice>{

        val pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

        val list = ArrayList<BluetoothDevice>()

        for ( device in pairedDevices) {

            // Keeps only bonded devices whose class is an imaging printer. The list is empty when
            // none are paired.
            if (device.bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.IMAGING &&
                device.bluetoothClass.deviceClass == BluetoothClass.Device.IMAGING_PRINTER) {
                list.add(device);
            }
        }

        return list
    }
    // endregion [Bluetooth Utils] BLUETOOTH - List of Paired printers

    fun isOnline(): Boolean {
        var isOnline = 0
        GlobalScope.async(Dispatchers.IO) {

            try {
                isOnline = if (InternetCheck.isInternetAvailable("google") == true) {
                    1
                } else {
                    0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Wait up to five seconds for the check to report a result
        var count = 0
        // A check that reports offline leaves the flag at 0, so offline is never told apart from
        // "no answer yet": the loop runs all five one-second rounds and then returns false. This
        // blocks the calling thread for up to five seconds.
        while (isOnline == 0 && count < 5) {
            count++
            Log.e(TAG, "Thread.sleep - ActivitySend:1327")
            Thread.sleep(1000)
        }
        return if (isOnline == 1) true else false
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun jsonLogin(isExistLastLogin: Boolean) {

        if (isExistLastLogin) {
            // Throws NullPointerException when no last login is stored, so callers pass true only
            // when one exists.
            val auth: LastLoginEntity = getViewModel().getLastLoginEntity()!!
            // Get Device ID
            if (auth.company_code.length > 0) {

                val android_id =
                    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                val device_detail = Build.MANUFACTURER +
                        ", " + Build.MODEL + ", " + Build.PRODUCT
                val version =
                    packageManager.getPackageInfo(
                        packageName,
                        0
                    ).versionName
                val android_version =
                    "Android " + Build.VERSION.CODENAME + "-" + Build.VERSION.SDK_INT

                var deviceSerial = ""

                // Up to N_MR1 the serial comes from Build.SERIAL. From O to P it needs
                // READ_PHONE_STATE and stays "" without it. Above P a fixed placeholder is sent.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    deviceSerial = Build.SERIAL;
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {

                    if (
                        ActivityCompat.checkSelfPermission(
                            applicationContext,
                            Manifest.permission.READ_PHONE_STATE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        deviceSerial = Build.getSerial();
                    }
                } else {
                    deviceSerial = "Not Applicable";
                }


                val resti =
                    RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java!!)

                rxDisposable.add(resti.postEnterpriseLogin(
                    auth.company_code, android_id, "com.lanvevik.retail.android"
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->

                        val jsonResponse = JsonParser().parse(response).asJsonObject
                        val is_exist = jsonResponse.get("is_exist").asString

                        // Only the exact string "Y" counts as registered. Anything else is handled
                        // by jsonLoginOther with the returned expiry date.
                        if (is_exist.equals("Y")) {

                            // The async result is never awaited, so setLogined(1) below runs
                            // before postOnResume has finished.
                            GlobalScope.async(Dispatchers.IO) {
                                postOnResume(resti, android_id, deviceSerial, device_detail, version, auth.company_code)
                            }

                            setLogined(1)

                        } else {

                            val expiredDate = jsonResponse.get("expired_date").asString
                            GlobalScope.async(Dispatchers.Main) {
                                jsonLoginOther(expiredDate, this@ActivitySend,1)
                            }
                        }


                    },
                        { e ->

                            showToast("Please contact admin for license.\n" + e.message + " [#1502], " + isExistLastLogin.toString())
                            Log.e(TAG, "예외6: " + e.message)
                            // Any request error ends the activity after the toast.
                            finish()
                        }
                    )
                )

            }

        } else {

            // A missing or unreadable license.json leaves json null rather than throwing here.
            val json: String? = try {
                assets.open("license.json").bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            val tempEncryptedCompanyCode = JsonParser().parse(json).asJsonObject.get("COMPANY_CODE_KEY")

            if (tempEncryptedCompanyCode.asString.length > 0) {
                // Get Device ID
                val android_id =
                    Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                val device_detail = Build.MANUFACTURER +
                        ", " + Build.MODEL + ", " + Build.PRODUCT
                val version =
                    packageManager.getPackageInfo(
                        packageName,
                        0
                    ).versionName
                val android_version =
                    "Android " + Build.VERSION.CODENAME + "-" + Build.VERSION.SDK_INT

                var deviceSerial = ""

                // Same serial rules as the last-login path: Build.SERIAL up to N_MR1,
                // permission-gated getSerial() up to P, placeholder after.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
                    deviceSerial = Build.SERIAL;
                } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {

                    if (
                            ActivityCompat.checkSelfPermission(
                                    applicationContext,
                                    Manifest.permission.READ_PHONE_STATE
                            ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        deviceSerial = Build.getSerial();
                    }
                } else {
                    deviceSerial = "Not Applicable";
                }

                Log.e(TAG, "######### COMPANY_CODE_KEY length: " + tempEncryptedCompanyCode.asString.length)
                // Each isOnline() call runs a fresh check and can block for up to five seconds, so
                // this log line adds its own wait before the check in the condition below.
                Log.e(TAG, "######### isOnline() - " + isOnline())

                // The server is asked only when the device is online and the key is non-empty and
                // ends with "=". Any other key goes to the failure branch below.
                if (isOnline() && tempEncryptedCompanyCode.asString.length > 0 && tempEncryptedCompanyCode.asString.endsWith("=")) {
                    val resti =
                        RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java!!)

                    rxDisposable.add(resti.getCompanyCode(tempEncryptedCompanyCode.asString)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->

                            val jsonResponse = JsonParser().parse(response).asJsonObject
                            val is_exist = jsonResponse.get("is_exist").asString

                            if (is_exist.equals("Y")) {


                                // Not awaited; setLogined(1) below runs before postForLogin
                                // completes.
                                GlobalScope.async(Dispatchers.IO) {  postForLogin(android_id,
                                        this@ActivitySend,
                                        device_detail,
                                        android_version,
                                        version,
                                        deviceSerial) }

                                setLogined(1)

                            } else {



                                GlobalScope.async(Dispatchers.Main) {
                                    sendBroadcast()
                                }

                                showToast(jsonResponse.get("expired_date").asString + " [#102], " + isExistLastLogin.toString())

                                finish()
                            }


                        },
                            { e ->
                                showToast(e.message + " [#503], " + isExistLastLogin.toString())
                                Log.e(TAG, "예외1: " + e.message)
                                finish()
                            }
                        )
                    )

                } else {

                    // Failure path: marks the login state 2, notifies any external caller, shows
                    // the reason and closes the activity.
                    GlobalScope.async(Dispatchers.Main) {
                        setLogined(2)
                        Log.e(TAG, "로그인 실패 #2 ##################################")

                        if (!isOnline()) {
                            GlobalScope.async(Dispatchers.Main) {

                                sendBroadcast()

                            }
                            showToast("Please check the internet connection. [#400], " + isExistLastLogin.toString())
                        }
                        else {
                            GlobalScope.async(Dispatchers.Main) {

                                sendBroadcast()

                            }
                            showToast("Please sign in. [#100], " + isExistLastLogin.toString())

                        }
                        finish()
                    }

                }

            } else {

                GlobalScope.async(Dispatchers.Main) {
                    setLogined(2)
                    Log.e(TAG, "로그인 실패 #3 ##################################")
                    GlobalScope.async(Dispatchers.Main) {
                        sendBroadcast()
                    }
                    showToast("Please sign in. [#101]")
                    finish()
                }

            }

        }

    }

    private val MF_EXTERNAL_API_BROADCAST_TOPIC =
            "com.mobiprint.mf.external.api.broadcastTopic"
    internal fun sendBroadcast() {
        val intent = intent
        // Broadcasts only when the launching intent names a topic. The topic string becomes the
        // action of the outgoing intent, which always carries RESULT = 0.
        if (intent.hasExtra(MF_EXTERNAL_API_BROADCAST_TOPIC)) {
            val topic = intent.getStringExtra(MF_EXTERNAL_API_BROADCAST_TOPIC)
            if (topic != null) {
                val myIntent = Intent(topic)
                myIntent.putExtra("RESULT", 0)
                Log.e("MOBI BROADCAST SEND===>", "Sending broadcast on topic: $topic")
                sendBroadcast(myIntent)
            }
        }
    }

    fun uploadHtml(file: File) {
        // Returns immediately; the upload runs on the IO dispatcher and its outcome is not
        // reported back here.
        GlobalScope.async(Dispatchers.IO) {
            uploadHtmlFile(file,this@ActivitySend)
        }
    }

    fun wasLaunchedFromRecents(): Boolean {
        // True when the activity was relaunched from the recent-tasks list rather than started
        // with a fresh intent.
        return (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
    }

    fun showToast(msg:String) {
        // Set the toast and duration
        if(this.isDestroyed) return
        GlobalScope.async(Dispatchers.Main) {
            var duration = Toast.LENGTH_LONG;
            val toast = Toast.makeText(this@ActivitySend, msg, duration);
            toast.setGravity(Gravity.BOTTOM, 0, 180);
            toast.show();
            // Handler() binds to the current looper, which is the main looper because this block
            // runs on Dispatchers.Main.
            val handler = Handler();
            val runnable = object : Runnable {
                override fun run() {
                    toast.cancel();
                }
            }

            // The toast is made with LENGTH_LONG but cancelled after 2000 ms, so it shows for
            // about two seconds at most.
            handler.postDelayed(runnable, 2000);
        }
    }

    // This inner class can be used in JavaScript.
    // Callable functions must be marked with the "@JavascriptInterface" annotation.
    // This is because using reflection, Android can't tell the difference between what is intended
    // to be used in JavaScript and what is not. This is a security measure intended
    // to prevent malicious JavaScript code from triggering unintended behavior in the browser.
    inner class WebViewResizer {
        @JavascriptInterface
        fun processHeight(height: String) {
            // Scales the page height by 1.4 and truncates, e.g. "100" gives 140 and "7" gives 9.
            // Text that is not an integer makes parseInt throw NumberFormatException.
            _webViewHeightFromBrowser = (Integer.parseInt(height) * 1.4).toInt()
            Log.e("WebViewResizer", "WebViewResizer: "+ height + ", _webViewHeightFromBrowser: " + _webViewHeightFromBrowser)
        }
    }

}
