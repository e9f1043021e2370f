package com.lanvevik.retail.android.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.google.gson.JsonParser
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.ui.Stepper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.util.Date

@Suppress("DEPRECATION", "LocalVariableName", "NAME_SHADOWING", "unused", "PrivatePropertyName")
class PrintExtensionActivity : Activity(), Stepper.OnToggleListener {

    private val TAG = PrintExtensionActivity::class.java.simpleName
    private lateinit var rxDisposable: CompositeDisposable

    private var _webViewHeightFromBrowser = 0 // 브라우저에서 받아온 웹뷰 높이

    fun isOnline(): Boolean { // 네트워크 가능 검사

        // 네트워크호스트 체크
        var isOnlineCheck = 0 // -1: 실패, 0:대기중, 1:성공
        // The host request runs on the IO dispatcher and reports back only through isOnlineCheck:
        // -1 for failure, 0 while waiting, 1 for success.
        GlobalScope.async(Dispatchers.IO) {
            val rxService = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
            rxService.getHost("gsretail")
                .subscribeOn(Schedulers.io())
                .subscribe({
                    isOnlineCheck = 1
                }) {
                    isOnlineCheck = -1
                }
        }

        // 결과가 나올 때까지 대기
        while (isOnlineCheck == 0) {
            // Blocks the calling thread, polling every 100 ms, until a callback sets the flag to 1
            // or -1. The method returns only once the request has answered.
            Thread.sleep(100)
        }

        return isOnlineCheck == 1
    }

    // 전표인쇄용 도메인 참조정보를 json에서 기록
    @Throws(PackageManager.NameNotFoundException::class)
    fun jsonLogin(isExistLastLogin: Boolean) {

        val jsonString: String? = try {
            assets.open("license.json").bufferedReader().use { it.readText() }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }

        val parser = JsonParser()

        // To json object form
        val jsonObject = parser.parse(jsonString).asJsonObject
        // 필드 접근 -- Get
        val companyCode = jsonObject.get("COMPANY_CODE_KEY")
        // 문자열 빼기.
        val logined_company_code = companyCode.asString

        if (logined_company_code.isNotEmpty()) {

            val deviceText = (Build.MANUFACTURER
                    + ", " + Build.MODEL + ", " + Build.PRODUCT)
            val packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0)
            val applicationVersionName = packageInfo.versionName
            val android_VersionCodeName = Build.VERSION.CODENAME
            val android_VersionNumber = Build.VERSION.SDK_INT
            val deviceId =
                android.provider.Settings.Secure.getString(contentResolver, android.provider.Settings.Secure.ANDROID_ID)
            var deviceSerial = ""
            // The serial depends on API level. At 25 and below it is Build.SERIAL. From 26 to P it
            // comes from getSerial() only if READ_PHONE_STATE is granted, else it stays "". Above
            // P it is the fixed text "Not Applicable".
            if (Build.VERSION.SDK_INT <= 25) {
                deviceSerial = Build.SERIAL
            } else if (Build.VERSION.SDK_INT > 25 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                if (ActivityCompat.checkSelfPermission(
                        applicationContext,
                        Manifest.permission.READ_PHONE_STATE
                    ) == PackageManager.PERMISSION_GRANTED) {
                    deviceSerial = Build.getSerial()
                }
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) { // OS 10버전 이상
                // 미취득 처리
                deviceSerial = "Not Applicable"
            }

            // On a release build this reads like "Android REL-29".
            val android_version_info ="Android " + android_VersionCodeName + "-" + android_VersionNumber

            Log.e(TAG, "######### ${companyCode.asString}")
            Log.e(TAG, "######### isOnline() - ${isOnline()}")

            // 인터넷 존재여부
            if (isOnline() && companyCode.asString.isNotEmpty() && companyCode.asString.endsWith("=")) {
                val restService =
                    RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
                val rx_return = restService
                    .getCompanyCode(companyCode.asString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Log.e(TAG, "########## startActivity(intent)")
                        val application_info = "Print Pro Retail Bridge" + "/" + applicationVersionName
                        var intent = Intent(this, MainActivity::class.java)
                        intent.putExtra("Host", it.data?.hostAddress) // 도메인 URL 인자 전달
                        // Milliseconds since the epoch.
                        intent.putExtra("Time", Date().time) // 요청 시각 전달
                        intent.putExtra("Reset", false)
                        intent.putExtra("Id", deviceId)
                        intent.putExtra("DeviceInfo", deviceText)
                        intent.putExtra("AndroidVersionInfo", android_version_info)
                        intent.putExtra("ApplicationInfo", application_info)
                        intent.putExtra("Serial", deviceSerial)
                        intent.putExtra("IsExistLastLogin", isExistLastLogin)
                        intent.putExtra("companyCode", it.data?.companyCode)
                        startActivityForResult(intent, 1)
                    }, {
                        showToast("${it.message} [#503], $isExistLastLogin")
                        Log.e(TAG, "예외1: ${it.message}")
                    })
                // rxDisposable is lateinit, so it must be assigned before jsonLogin runs or this
                // line throws.
                rxDisposable.add(rx_return)
            } else { // 인터넷 부재 또는 조회할 수 없는 회사코드
                // Each failure path calls setLogined(2) and finishes on the main thread after
                // showing the toast.
                GlobalScope.async(Dispatchers.Main) {
                    setLogined(2)
                    Log.e(TAG, "로그인 실패 #2 ##################################")
                    if (isOnline() == false) {
                        showToast("Please check the internet connection. [#400], $isExistLastLogin")
                    } else {
                        showToast("Please sign in. [#100], $isExistLastLogin")
                    }
                    finish()
                }
            }
        } else {
            GlobalScope.async(Dispatchers.Main) {
                setLogined(2)
                Log.e(TAG, "로그인 실패 #3 ##################################")
                showToast("Please sign in. [#101]")
                finish()
            }
        }
    }

    // 최근 앱 목록(히스토리)에서 실행되었는가?
    fun wasLaunchedFromRecents(): Boolean {
        // Masks the launch flags, so the result is true only when
        // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY is set.
        return intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
    }

    fun showToast(msg: String) {
        // A destroyed activity shows no toast.
        if (!isDestroyed) {
            GlobalScope.async(Dispatchers.Main) {
                val toast = Toast.makeText(this@PrintExtensionActivity, msg, Toast.LENGTH_LONG)
                toast.setGravity(Gravity.BOTTOM, 0, 180);
                toast.show()
                val handler = Handler()
                // Cancels the toast after 2000 ms, sooner than LENGTH_LONG would.
                handler.postDelayed(Runnable { toast.cancel() }, 2000);
            }
        }
    }

    /** 자바스크립트 인터페이스 구현체 **/
    inner class WebViewResizer {
        /**
         * From API 17 on, only methods carrying this annotation can be called from JavaScript.
         */
        @android.webkit.JavascriptInterface // @JavascriptInterface 권고사항처리용 태그
        fun processHeight(height: String) {
            // Scales the page height by 1.4 and truncates, so "500" gives 700 and "3" gives 4.
            // Input that is not an integer throws NumberFormatException.
            _webViewHeightFromBrowser = (Integer.parseInt(height) * 1.4).toInt()
            Log.e("WebViewResizer", "WebViewResizer: " + height + ", _webViewHeightFromBrowser: " + _webViewHeightFromBrowser)
        }
    }
}
