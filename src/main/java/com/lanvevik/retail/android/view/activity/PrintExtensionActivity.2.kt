package com.lanvevik.retail.android.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.ui.Stepper
import com.lanvevik.retail.android.viewmodel.MainViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.URL
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class PrintExtensionActivity : Activity(),
    Stepper.OnToggleListener {
    internal val TAG = this::class.java.simpleName

    private var _webViewHeight: Int = 0

    internal var appControl: AppControlEntity? = null

    internal var _uri: Uri? = null
    private var currentPage: PdfRenderer.Page? = null

    private var autoPrint = false
    private var isHTML = false
    private var htmlURL: String? = null
    private var plainText: String? = null
    private var type: String? = null
    private var action: String? = null
    internal var parcelFileDescriptor: ParcelFileDescriptor? = null
    internal var rxDisposable: CompositeDisposable? = null

    inner class WebViewResizer {
        @JavascriptInterface
        fun processHeight(height: String) {
            _webViewHeightFromBrowser = (height.toInt() * 1.4 ).toInt()
            Log.e("WebViewResizer", "WebViewResizer: $height"
                    + ", "
                    + "_webViewHeightFromBrowser: $_webViewHeightFromBrowser")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - 익스텐션 진입!!")

        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(MainViewModel::class.java)

        setFinishOnTouchOutside(false)

        GlobalScope.async(Dispatchers.IO) {
            if ( Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME) == 1) {
                val tempELL = viewModel.lastLoginEntity

                if (tempELL == null) {
                    jsonLogin(false)
                } else if (tempELL.company_code.isNotEmpty()) {
                    viewModel.updateAppControl_PrintTarget("", "")

                    if (tempELL.email.contains("@") && (System.currentTimeMillis()/1000 - tempELL.updated_at) < 30 * 24 * 60 * 60) {
                        setLogined(1)
                        Log.e(TAG, "로그인 #1 ##################################")
                    } else {
                        jsonLogin(true)
                    }
                } else if (tempELL.company_code.isEmpty() && tempELL.created_at > 0) {
                    if (tempELL.email.contains("@") && tempELL.license_type == 0 && (System.currentTimeMillis()/1000 - tempELL.created_at) < 7 * 24 * 60 * 60) {
                        setLogined(1)
                        Log.e(TAG, "Trial #1 ##################################")
                    } else if (tempELL.email.contains("@") && tempELL.license_type == 1 && (System.currentTimeMillis()/1000 - tempELL.updated_at) < 7 * 24 * 60 * 60) {
                        setLogined(1)
                        Log.e(TAG, "로그인 #1 ##################################")
                    } else if (tempELL.email.contains("@") && tempELL.license_type == 1 && (System.currentTimeMillis()/1000 - tempELL.updated_at) >= 7 * 24 * 60 * 60) {
                        val textPhoneInfo = Build.MANUFACTURER + ", " + Build.MODEL + ", " + Build.PRODUCT
                        @Suppress("DEPRECATION")
                        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
                        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                        val osVersion = "Android " + Build.VERSION.CODENAME + "-" + Build.VERSION.SDK_INT

                        val service = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
                        rxDisposable!!.add(
                            service.postDevice(
                                tempELL.email,
                                textPhoneInfo,
                                osVersion,
                                androidId,
                                "",
                                "com.lanvevik.retail.android",
                                Locale.getDefault().language + "-" + Locale.getDefault().country,
                                versionName.toString(),
                                resources.getString(R.string.app_name),
                                TimeZone.getDefault().id,
                                appControl!!.deviceName
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    {
                                        jsonLogin(true)
                                    },
                                    { error ->
                                        Log.e(TAG, "$error, ${error.message}")
                                        setLogined(2)
                                    }
                                )
                        )

                    } else {
                        setLogined(2)
                    }
                } else {
                    setLogined(2)
                }
            } else {
                setLogined(2)
                showToast("Please turn on the 'Use network-provided time' on the Android Settings.")
            }
        }

        if (!wasLaunchedFromRecents()) {
            if (intent.hasExtra("isHTML")) {
                isHTML = intent.extras!!.getBoolean("isHTML")
                htmlURL = intent.extras!!.getString("htmlURL")

                Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - htmlURL: $htmlURL")
            }

            if (intent.hasExtra("plainText")) {
                plainText = intent.extras!!.getString("plainText")

                Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - plainText: $plainText")
            }

            _uri = intent.data

            Log.e(TAG, "intent: $intent")

            action = intent.action!!
            type = intent.type

            // Blank PDF that backs the renderers until a shared document is opened
            val tempFile = File.createTempFile("empty", ".pdf", cacheDir)
            val data = "JVBERi0xLjYNJeLjz9MNCjI0IDAgb2JqDTw8L0ZpbHRlci9GbGF0ZURlY29kZS9GaXJzdCA0L0xlbmd0aCAyMTYvTiAxL1R5cGUvT2JqU3RtPj5zdHJlYW0NCmjePI9RS8MwFIX/yn1bi9jepCQ6GYNpFBTEMsW97CVLbjWYNpImmz/fVsXXcw/f/c4SEFarepPTe4iFok8dU09DgtDBQx6TMwT74vaLTE7uSPDUdXM0Xe/73r1FnVwYYEtHR6d9WdY3kX4ipRMV6oojSmxQMoGyac5RLBAXf63p38aGA7XPorLewyvFcYaJile8rB+D/YcwiRdMMGScszO8/IW0MdhsaKKYGA46gXKTr/cUQVY4We/cYMNpnLVeXPJUXHs9fECr7kAFk+eZ5Xr9LcAAfKpQrA0KZW5kc3RyZWFtDWVuZG9iag0yNSAwIG9iag08PC9GaWx0ZXIvRmxhdGVEZWNvZGUvRmlyc3QgNC9MZW5ndGggNDkvTiAxL1R5cGUvT2JqU3RtPj5zdHJlYW0NCmjeslAwULCx0XfOL80rUTDU985MKY42NAIKBsXqh1QWpOoHJKanFtvZAQQYAN/6C60NCmVuZHN0cmVhbQ1lbmRvYmoNMjYgMCBvYmoNPDwvRmlsdGVyL0ZsYXRlRGVjb2RlL0ZpcnN0IDkvTGVuZ3RoIDQyL04gMi9UeXBlL09ialN0bT4+c3RyZWFtDQpo3jJTMFAwVzC0ULCx0fcrzS2OBnENFIJi7eyAIsH6LnZ2AAEGAI2FCDcNCmVuZHN0cmVhbQ1lbmRvYmoNMjcgMCBvYmoNPDwvRmlsdGVyL0ZsYXRlRGVjb2RlL0ZpcnN0IDUvTGVuZ3RoIDEyMC9OIDEvVHlwZS9PYmpTdG0+PnN0cmVhbQ0KaN4yNFIwULCx0XfOzytJzSspVjAyBgoE6TsX5Rc45VdEGwB5ZoZGCuaWRrH6vqkpmYkYogGJRUCdChZgfUGpxfmlRcmpxUAzA4ryk4NTS6L1A1zc9ENSK0pi7ez0g/JLEktSFQz0QyoLUoF601Pt7AACDADYoCeWDQplbmRzdHJlYW0NZW5kb2JqDTIgMCBvYmoNPDwvTGVuZ3RoIDM1MjUvU3VidHlwZS9YTUwvVHlwZS9NZXRhZGF0YT4+c3RyZWFtDQo8P3hwYWNrZXQgYmVnaW49Iu+7vyIgaWQ9Ilc1TTBNcENlaGlIenJlU3pOVGN6a2M5ZCI/Pgo8eDp4bXBtZXRhIHhtbG5zOng9ImFkb2JlOm5zOm1ldGEvIiB4OnhtcHRrPSJBZG9iZSBYTVAgQ29yZSA1LjQtYzAwNSA3OC4xNDczMjYsIDIwMTIvMDgvMjMtMTM6MDM6MDMgICAgICAgICI+CiAgIDxyZGY6UkRGIHhtbG5zOnJkZj0iaHR0cDovL3d3dy53My5vcmcvMTk5OS8wMi8yMi1yZGYtc3ludGF4LW5zIyI+CiAgICAgIDxyZGY6RGVzY3JpcHRpb24gcmRmOmFib3V0PSIiCiAgICAgICAgICAgIHhtbG5zOnBkZj0iaHR0cDovL25zLmFkb2JlLmNvbS9wZGYvMS4zLyIKICAgICAgICAgICAgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIgogICAgICAgICAgICB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIKICAgICAgICAgICAgeG1sbnM6ZGM9Imh0dHA6Ly9wdXJsLm9yZy9kYy9lbGVtZW50cy8xLjEvIj4KICAgICAgICAgPHBkZjpQcm9kdWNlcj5BY3JvYmF0IERpc3RpbGxlciA2LjAgKFdpbmRvd3MpPC9wZGY6UHJvZHVjZXI+CiAgICAgICAgIDx4bXA6Q3JlYXRlRGF0ZT4yMDA2LTAzLTA2VDE1OjA2OjMzLTA1OjAwPC94bXA6Q3JlYXRlRGF0ZT4KICAgICAgICAgPHhtcDpDcmVhdG9yVG9vbD5BZG9iZVBTNS5kbGwgVmVyc2lvbiA1LjIuMjwveG1wOkNyZWF0b3JUb29sPgogICAgICAgICA8eG1wOk1vZGlmeURhdGU+MjAxNi0wNy0xNVQxMDoxMjoyMSswODowMDwveG1wOk1vZGlmeURhdGU+CiAgICAgICAgIDx4bXA6TWV0YWRhdGFEYXRlPjIwMTYtMDctMTVUMTA6MTI6MjErMDg6MDA8L3htcDpNZXRhZGF0YURhdGU+CiAgICAgICAgIDx4bXBNTTpEb2N1bWVudElEPnV1aWQ6ZmYzZGNmZDEtMjNmYS00NzZmLTgzOWEtM2U1Y2FlMmRhMmViPC94bXBNTTpEb2N1bWVudElEPgogICAgICAgICA8eG1wTU06SW5zdGFuY2VJRD51dWlkOjM1OTM1MGIzLWFmNDAtNGQ4YS05ZDZjLTAzMTg2YjRmZmIzNjwveG1wTU06SW5zdGFuY2VJRD4KICAgICAgICAgPGRjOmZvcm1hdD5hcHBsaWNhdGlvbi9wZGY8L2RjOmZvcm1hdD4KICAgICAgICAgPGRjOnRpdGxlPgogICAgICAgICAgICA8cmRmOkFsdD4KICAgICAgICAgICAgICAgPHJkZjpsaSB4bWw6bGFuZz0ieC1kZWZhdWx0Ij5CbGFuayBQREYgRG9jdW1lbnQ8L3JkZjpsaT4KICAgICAgICAgICAgPC9yZGY6QWx0PgogICAgICAgICA8L2RjOnRpdGxlPgogICAgICAgICA8ZGM6Y3JlYXRvcj4KICAgICAgICAgICAgPHJkZjpTZXE+CiAgICAgICAgICAgICAgIDxyZGY6bGk+RGVwYXJ0bWVudCBvZiBKdXN0aWNlIChFeGVjdXRpdmUgT2ZmaWNlIG9mIEltbWlncmF0aW9uIFJldmlldyk8L3JkZjpsaT4KICAgICAgICAgICAgPC9yZGY6U2VxPgogICAgICAgICA8L2RjOmNyZWF0b3I+CiAgICAgIDwvcmRmOkRlc2NyaXB0aW9uPgogICA8L3JkZjpSREY+CjwveDp4bXBtZXRhPgogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgCjw/eHBhY2tldCBlbmQ9InciPz4NCmVuZHN0cmVhbQ1lbmRvYmoNMTEgMCBvYmoNPDwvTWV0YWRhdGEgMiAwIFIvUGFnZUxhYmVscyA2IDAgUi9QYWdlcyA4IDAgUi9UeXBlL0NhdGFsb2c+Pg1lbmRvYmoNMjMgMCBvYmoNPDwvRmlsdGVyL0ZsYXRlRGVjb2RlL0xlbmd0aCAxMD4+c3RyZWFtDQpIiQIIMAAAAAABDQplbmRzdHJlYW0NZW5kb2JqDTI4IDAgb2JqDTw8L0RlY29kZVBhcm1zPDwvQ29sdW1ucyA0L1ByZWRpY3RvciAxMj4+L0ZpbHRlci9GbGF0ZURlY29kZS9JRFs8REI3Nzc1Q0NFMjI3RjZCMzBDNDQwREY0MjIxREMzOTA+PEJGQ0NDRjNGNTdGNjEzNEFCRDNDMDRBOUU0Q0ExMDZFPl0vSW5mbyA5IDAgUi9MZW5ndGggODAvUm9vdCAxMSAwIFIvU2l6ZSAyOS9UeXBlL1hSZWYvV1sxIDIgMV0+PnN0cmVhbQ0KaN5iYgACJjDByGzIwPT/73koF0wwMUiBWYxA4v9/EMHA9I/hBVCxoDOQeH8DxH2KrIMIglFwIpD1vh5IMJqBxPpArHYgwd/KABBgAP8bEC0NCmVuZHN0cmVhbQ1lbmRvYmoNc3RhcnR4cmVmDQo0NTc2DQolJUVPRg0K"
            val binary = Base64.decode(data.replace(" ", "+"), 0)
            FileOutputStream(tempFile, false).apply { write(binary); flush(); close() }
            _pdfRenderer = PdfRenderer(contentResolver.openFileDescriptor(Uri.fromFile(tempFile), "r")!!)
            pdfRenderer = PdfRenderer(contentResolver.openFileDescriptor(Uri.fromFile(tempFile), "r")!!)

            GlobalScope.async(Dispatchers.IO) {
                appControl = viewModel.getAppControlPlain()
            }

            setTheme(android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth)
            WebView.enableSlowWholeDocumentDraw()
            setContentView(R.layout.activity_print_extension)

            // Wait for the app control settings loaded on the IO thread
            while (true) {
                if (appControl != null) break
                else Thread.sleep(100)
            }

            findViewById<TextView>(R.id.ext_second_text_view).text = appControl!!.printerModel

            if (appControl!!.isBluetooth) {
                findViewById<TextView>(R.id.ext_second_status_text_view).text = "Bluetooth"
                findViewById<ImageView>(R.id.ext_second_image_view).setImageDrawable(ContextCompat.getDrawable(application, R.drawable.ic_noun_bluetooth_1605574_blue))
            } else {
                findViewById<TextView>(R.id.ext_second_status_text_view).text = "Wifi"
                findViewById<ImageView>(R.id.ext_second_image_view).setImageDrawable(ContextCompat.getDrawable(application, R.drawable.ic_wifi_green_24dp))
            }

            findViewById<ProgressBar>(R.id.ext_progress_bar_printer).visibility = View.GONE

            if (appControl!!.isAutoPrint) {
                findViewById<Button>(R.id.ext_fifth_print_button).visibility = View.INVISIBLE
                findViewById<Button>(R.id.ext_fifth_cancel_button).visibility = View.INVISIBLE
                findViewById<ProgressBar>(R.id.ext_progress_bar).visibility = View.VISIBLE
            }

            findViewById<Stepper>(R.id.ext_third_stepper).setOnToggleButtonListener(this)
            GlobalScope.async(Dispatchers.Main) {
                findViewById<Stepper>(R.id.ext_third_stepper).setMaxValue(10)
                findViewById<Stepper>(R.id.ext_third_stepper).set_value(appControl!!.numberOfcopies)
            }

            Log.e(TAG, "type: $type")
            Log.e(TAG, "_uri: $_uri")

            if (_uri != null) {
                if (intent.data!!.pathSegments.contains("printencodedpdf")) {  // base64 encoded PDF passed in the query string
                    val encoded_string = intent.data!!.getQueryParameter("base64")
                    Log.e(TAG, "$encoded_string")

                    val pdfFile = File.createTempFile("temp", ".pdf", cacheDir)
                    val pdfBinary = Base64.decode(encoded_string!!.replace(" ", "+"), 0)
                    FileOutputStream(pdfFile, false).apply { write(pdfBinary); flush(); close() }
                    Log.e(TAG, "#1")
                    parcelFileDescriptor = contentResolver.openFileDescriptor(Uri.fromFile(pdfFile), "r")
                    Log.e(TAG, "#2")
                    try {
                        _pdfRenderer = PdfRenderer(parcelFileDescriptor!!)
                        pdfRenderer = PdfRenderer(parcelFileDescriptor!!)
                    } catch (eais: IOException) {
                        Log.e(TAG, "${eais.message}")

                        showToast("Please check the file format.")
                    }
                    Log.e(TAG, "#3")

                    GlobalScope.async(Dispatchers.IO) {
                        viewModel.updateAppControl_PrintTarget("temp.pdf", "./temp.pdf")
                    }

                    if (appControl!!.isAutoPrint) {
                        Log.e(TAG, "print() 진입@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@22")
                        print()
                    }
                }

            } else if (isHTML) {  // data 가 html 형태로 넘어올 때
                Log.e(TAG, "isHTML 진입!!")

                Log.e(TAG, "웹뷰 #1")

                findViewById<WebView>(R.id.webView).measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                findViewById<WebView>(R.id.webView).layout(0, 0, findViewById<WebView>(R.id.webView).measuredWidth, findViewById<WebView>(R.id.webView).measuredHeight)
                findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_HARDWARE, null)
                findViewById<WebView>(R.id.webView).addJavascriptInterface(WebViewResizer(), "WebViewResizer")
                findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
                findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
                findViewById<WebView>(R.id.webView).settings.loadsImagesAutomatically = true
                findViewById<WebView>(R.id.webView).settings.textZoom = 100

                if (htmlURL!!.startsWith("http://") || htmlURL!!.startsWith("https://")) {
                    findViewById<WebView>(R.id.webView).setInitialScale(140)
                    findViewById<WebView>(R.id.webView).loadUrl(htmlURL!!)
                } else {
                    findViewById<WebView>(R.id.webView).loadDataWithBaseURL("", htmlURL!!, "text/html", "UTF-8", "")
                    findViewById<WebView>(R.id.webView).settings.defaultFontSize = 10
                    findViewById<WebView>(R.id.webView).settings.defaultFixedFontSize = 10
                }
                Log.e(TAG, "WebViewClient() 직전")

                findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        view.loadUrl("javascript:window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight + ${appControl!!.footerMargin});")

                        Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - onPageFinished 진입" + " - ${view.height} $url")
                        Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - webView.measuredWidth: ${findViewById<WebView>(R.id.webView).measuredWidth}, webView.measuredHeight: ${findViewById<WebView>(R.id.webView).measuredHeight}")

                        takePhotoWebView()
                    }
                }

            } else if (plainText != "" && type == "application/octet-stream") { // data 가 zpl text 형태로 넘어올 때
                Log.e(TAG, "zpl string - plainText 진입!!")

                val zplFile = File.createTempFile("temp", ".zpl", cacheDir)
                FileOutputStream(zplFile, false).apply { write(plainText!!.toByteArray()); flush(); close() }
                Log.e(TAG, "#1")
                parcelFileDescriptor = contentResolver.openFileDescriptor(Uri.fromFile(zplFile), "r")
                _uri = Uri.fromFile(zplFile)

                GlobalScope.async(Dispatchers.IO) {
                    viewModel.updateAppControl_PrintTarget("temp.zpl", "./temp.zpl")
                }

                GlobalScope.async(Dispatchers.Main) {
                    findViewById<Button>(R.id.ext_fifth_print_button).setTextColor(ContextCompat.getColor(applicationContext, R.color.mobi_red))
                    findViewById<Button>(R.id.ext_fifth_print_button).isEnabled = true
                    findViewById<Button>(R.id.ext_fifth_print_button).isFocusable = true
                    findViewById<Button>(R.id.ext_fifth_print_button).isClickable = true

                    findViewById<ProgressBar>(R.id.ext_progress_bar_image).visibility = View.GONE
                    findViewById<TextView>(R.id.ext_file_type).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.ext_file_type).text = "ZPL File"

                    if (appControl!!.isAutoPrint) {
                        Log.e(TAG, "print() 진입@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@22")
                        print()
                    }
                }

            } else if (plainText != "" && type == "text/html") {  // data 가 html 문자열로 넘어올 때
                Log.e(TAG, "html string - plainText 진입!!")

                findViewById<WebView>(R.id.webView).measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                findViewById<WebView>(R.id.webView).layout(0, 0, findViewById<WebView>(R.id.webView).measuredWidth, findViewById<WebView>(R.id.webView).measuredHeight)
                findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
                findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
                findViewById<WebView>(R.id.webView).settings.loadsImagesAutomatically = true
                findViewById<WebView>(R.id.webView).addJavascriptInterface(WebViewResizer(), "WebViewResizer")
                findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                findViewById<WebView>(R.id.webView).setInitialScale(140)
                findViewById<WebView>(R.id.webView).settings.textZoom = 100
                findViewById<WebView>(R.id.webView).loadDataWithBaseURL("", plainText!!, "text/html", "UTF-8", "")
                Log.e(TAG, "WebViewClient() 직전")

                findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        view.loadUrl("javascript:window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight + ${appControl!!.footerMargin});")

                        Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - onPageFinished 진입" + " - ${view.height} $url")
                        Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - webView.measuredWidth: ${findViewById<WebView>(R.id.webView).measuredWidth}, webView.measuredHeight: ${findViewById<WebView>(R.id.webView).measuredHeight}")

                        takePhotoWebView()
                    }
                }

            } else if (intent.hasExtra("fileUri")) { // data 가 file uri 로 넘어올 때
                _uri = Uri.parse(intent.extras!!.getString("fileUri"))

                if (action == Intent.ACTION_SEND) {
                    when (type) {
                        "image/*" -> {
                            parcelFileDescriptor = contentResolver.openFileDescriptor(_uri!!, "r")

                            Log.e(TAG, "_uri -> $_uri")
                            Log.e(TAG, "image/* -> ${parcelFileDescriptor!!.fileDescriptor}")

                            GlobalScope.async(Dispatchers.IO) {
                                viewModel.updateAppControl_PrintTarget("temp.png", "./temp.png")
                            }

                            GlobalScope.async(Dispatchers.Main) {
                                findViewById<Button>(R.id.ext_fifth_print_button).setTextColor(ContextCompat.getColor(applicationContext, R.color.mobi_red))
                                findViewById<Button>(R.id.ext_fifth_print_button).isEnabled = true
                                findViewById<Button>(R.id.ext_fifth_print_button).isFocusable = true
                                findViewById<Button>(R.id.ext_fifth_print_button).isClickable = true

                                findViewById<ProgressBar>(R.id.ext_progress_bar_image).visibility = View.GONE
                                findViewById<ScrollView>(R.id.ext_fifth_scroll_view).visibility = View.VISIBLE
                                findViewById<ImageView>(R.id.ext_sixth_image_view).setImageURI(_uri)

                                if (appControl!!.isAutoPrint) {
                                    Log.e(TAG, "print() 진입@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@22")
                                    print()
                                }
                            }
                        }

                        "application/pdf" -> {
                            parcelFileDescriptor = contentResolver.openFileDescriptor(_uri!!, "r")
                            _pdfRenderer = PdfRenderer(parcelFileDescriptor!!)
                            pdfRenderer = PdfRenderer(parcelFileDescriptor!!)
                            Log.e(TAG, "#3")

                            GlobalScope.async(Dispatchers.IO) {
                                viewModel.updateAppControl_PrintTarget("temp.pdf", "./temp.pdf")
                            }

                            GlobalScope.async(Dispatchers.Main) {
                                findViewById<Button>(R.id.ext_fifth_print_button).setTextColor(ContextCompat.getColor(applicationContext, R.color.mobi_red))
                                findViewById<Button>(R.id.ext_fifth_print_button).isEnabled = true
                                findViewById<Button>(R.id.ext_fifth_print_button).isFocusable = true
                                findViewById<Button>(R.id.ext_fifth_print_button).isClickable = true

                                findViewById<ProgressBar>(R.id.ext_progress_bar_image).visibility = View.GONE
                                findViewById<ScrollView>(R.id.ext_fifth_scroll_view).visibility = View.VISIBLE

                                openRendererSaf(applicationContext, "pdf")
                                showPage(0)

                                if (appControl!!.isAutoPrint) {
                                    Log.e(TAG, "print() 진입@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@22")
                                    print()
                                }
                            }
                        }

                        "application/octet-stream" -> { // data 가 zpl 파일로 넘어올 때
                            parcelFileDescriptor = contentResolver.openFileDescriptor(_uri!!, "r")

                            Log.e(TAG, "_uri -> $_uri")
                            Log.e(TAG, "application/octet-stream -> ${parcelFileDescriptor!!.fileDescriptor}")

                            GlobalScope.async(Dispatchers.IO) {
                                viewModel.updateAppControl_PrintTarget("temp.zpl", "./temp.zpl")
                            }

                            GlobalScope.async(Dispatchers.Main) {
                                findViewById<Button>(R.id.ext_fifth_print_button).setTextColor(ContextCompat.getColor(applicationContext, R.color.mobi_red))
                                findViewById<Button>(R.id.ext_fifth_print_button).isEnabled = true
                                findViewById<Button>(R.id.ext_fifth_print_button).isFocusable = true
                                findViewById<Button>(R.id.ext_fifth_print_button).isClickable = true

                                findViewById<ProgressBar>(R.id.ext_progress_bar_image).visibility = View.GONE
                                findViewById<TextView>(R.id.ext_file_type).visibility = View.VISIBLE
                                findViewById<TextView>(R.id.ext_file_type).text = "ZPL File"

                                if (appControl!!.isAutoPrint) {
                                    Log.e(TAG, "print() 진입@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@22")
                                    print()
                                }
                            }
                        }
                    }
                }

            } else if (_uri == null && type!!.split("/")[0] == "text") { // shared text: a link, html or the name of a file
                Log.e(TAG, "웹뷰 #3")

                Log.e(TAG, "intent.extras: ${intent.extras}")
                Log.e(TAG, "intent.extras: ${intent.clipData}")
                Log.e(TAG, "intent.extras: ${intent.clipData!!.description}")
                Log.e(TAG, "intent.extras: ${intent.clipData!!.itemCount}")
                Log.e(TAG, "intent.extras: ${intent.clipData!!.getItemAt(0).uri}")

                val textTempUri = if (intent.extras!!.get(Intent.EXTRA_TEXT) != null) intent.extras!!.get(Intent.EXTRA_TEXT)!!.toString() else ""
                Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - EXTRA_TEXT: $textTempUri")

                val t = textTempUri.split(".").last().lowercase(Locale.getDefault())

                when (t) {
                    "prn", "zpl", "cpcl" -> {
                        GlobalScope.async(Dispatchers.IO) {
                            viewModel.updateAppControl_PrintTarget("temp.zpl", "./temp.zpl")
                        }
                    }

                    "pdf" -> {
                        // Download the linked PDF into the cache and open it
                        GlobalScope.async(Dispatchers.IO) {
                            val pdfFile = File.createTempFile("temp", ".pdf", cacheDir)
                            URL(textTempUri).openStream().use { input ->
                                FileOutputStream(pdfFile).use { output ->
                                    input.copyTo(output)
                                }
                            }

                            parcelFileDescriptor = contentResolver.openFileDescriptor(Uri.fromFile(pdfFile), "r")
                            _pdfRenderer = PdfRenderer(parcelFileDescriptor!!)
                            pdfRenderer = PdfRenderer(parcelFileDescriptor!!)

                            GlobalScope.async(Dispatchers.IO) {
                                viewModel.updateAppControl_PrintTarget("temp.pdf", "./temp.pdf")
                            }

                            GlobalScope.async(Dispatchers.Main) {
                                openRendererSaf(applicationContext, "pdf")
                                showPage(0)

                                if (appControl!!.isAutoPrint) {
                                    Log.e(TAG, "print() 진입@@@@@@@@@@@@@@@@@@@@@@@@@@!!")
                                    print()
                                }
                            }
                        }
                    }

                    else -> {
                        findViewById<WebView>(R.id.webView).measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
                        findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
                        findViewById<WebView>(R.id.webView).settings.loadsImagesAutomatically = true
                        findViewById<WebView>(R.id.webView).layout(0, 0, findViewById<WebView>(R.id.webView).measuredWidth, findViewById<WebView>(R.id.webView).measuredHeight)
                        findViewById<WebView>(R.id.webView).addJavascriptInterface(WebViewResizer(), "WebViewResizer")
                        findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        findViewById<WebView>(R.id.webView).settings.textZoom = 100
                        if (textTempUri.startsWith("http://") || textTempUri.startsWith("https://")) {
                            findViewById<WebView>(R.id.webView).setInitialScale(140)
                            findViewById<WebView>(R.id.webView).loadUrl(textTempUri)
                        } else if (textTempUri == "") {
                            // No text extra: read the shared content instead
                            val builder = StringBuilder()
                            try {
                                val iStream = contentResolver.openInputStream(intent!!.clipData!!.getItemAt(0).uri!!)
                                val inputStreamReader = InputStreamReader(iStream)
                                BufferedReader(inputStreamReader).forEachLine { builder.append(it) }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                            Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - builder: $builder")
                            findViewById<WebView>(R.id.webView).loadDataWithBaseURL("", builder.toString(), "text/html", "UTF-8", "")
                            findViewById<WebView>(R.id.webView).settings.defaultFontSize = 10
                            findViewById<WebView>(R.id.webView).settings.defaultFixedFontSize = 10
                        } else {
                            findViewById<WebView>(R.id.webView).loadDataWithBaseURL("", textTempUri, "text/html", "UTF-8", "")
                            findViewById<WebView>(R.id.webView).settings.defaultFontSize = 10
                            findViewById<WebView>(R.id.webView).settings.defaultFixedFontSize = 10
                        }

                        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView, url: String) {
                                view.loadUrl("javascript:window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight + ${appControl!!.footerMargin});")

                                Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - onPageFinished 진입" + " - ${view.height} $url")
                                Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - webView.measuredWidth: ${findViewById<WebView>(R.id.webView).measuredWidth}, webView.measuredHeight: ${findViewById<WebView>(R.id.webView).measuredHeight}")

                                takePhotoWebView()
                            }
                        }
                    }
                }

            } else if (_uri == null && type!!.split("/")[0] == "image") {    // data 가 image 형태로 넘어올 때
                val tempUri = if (intent.extras!!.get(Intent.EXTRA_STREAM) != null) intent.extras!!.get(Intent.EXTRA_STREAM) as Uri else null

                try {
                    parcelFileDescriptor = contentResolver.openFileDescriptor(tempUri!!, "r")

                    Log.e(TAG, "_uri -> $tempUri")
                    Log.e(TAG, "image/* -> ${parcelFileDescriptor!!.fileDescriptor}")

                    GlobalScope.async(Dispatchers.IO) {
                        viewModel.updateAppControl_PrintTarget("temp.png", "./temp.png")
                    }

                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<Button>(R.id.ext_fifth_print_button).setTextColor(ContextCompat.getColor(applicationContext, R.color.mobi_red))
                        findViewById<Button>(R.id.ext_fifth_print_button).isEnabled = true
                        findViewById<Button>(R.id.ext_fifth_print_button).isFocusable = true
                        findViewById<Button>(R.id.ext_fifth_print_button).isClickable = true

                        findViewById<ProgressBar>(R.id.ext_progress_bar_image).visibility = View.GONE
                        findViewById<ScrollView>(R.id.ext_fifth_scroll_view).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.ext_sixth_image_view).setImageURI(tempUri)

                        if (appControl!!.isAutoPrint) {
                            Log.e(TAG, "print() 진입@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@22")
                            print()
                        }
                    }

                } catch (e: FileNotFoundException) {
                    GlobalScope.async(Dispatchers.Main) {
                        GlobalScope.async(Dispatchers.IO) {
                            viewModel.updateAppControl_PrintTarget("", "")
                        }

                        findViewById<TextView>(R.id.activity_send_second_title).text = "File is not exists. Please check the file uri."
                        findViewById<Button>(R.id.activity_send_close_button).visibility = View.VISIBLE

                        showToast("File is not exists. Please check the file uri.")
                    }
                } catch (e: Exception) {
                    GlobalScope.async(Dispatchers.Main) {
                        GlobalScope.async(Dispatchers.IO) {
                            viewModel.updateAppControl_PrintTarget("", "")
                        }

                        findViewById<TextView>(R.id.activity_send_second_title).text = "Please load not encrypted PDF file."
                        findViewById<Button>(R.id.activity_send_close_button).visibility = View.VISIBLE

                        showToast("Please load not encrypted PDF file.")
                    }
                }

            } else if (_uri == null && type == "application/pdf") {  // data 가 pdf uri 로 넘어올 때
                val tempUri: Uri?

                if (intent.clipData!!.getItemAt(0) != null) {
                    tempUri = intent.clipData!!.getItemAt(0).uri
                } else {
                    tempUri = if (intent.extras!!.get(Intent.EXTRA_STREAM) != null) intent.extras!!.get(Intent.EXTRA_STREAM) as Uri else null
                }

                Log.e(TAG, "tempUri: $tempUri, ${intent.extras!!.get(Intent.EXTRA_STREAM)}")
                Log.e(TAG, "intent.extras: ${intent.extras}")
                Log.e(TAG, "intent.extras: ${intent.clipData}")
                Log.e(TAG, "intent.extras: ${intent.clipData!!.description}")
                Log.e(TAG, "intent.extras: ${intent.clipData!!.itemCount}")
                Log.e(TAG, "intent.extras: ${intent.clipData!!.getItemAt(0).uri}")

                if (tempUri.toString().contains("com.salesforce.fieldservice")) {
                    // Copy the shared PDF into the cache before rendering it
                    val pdfFile = File.createTempFile("empty", ".pdf", cacheDir)

                    val tempUri2: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                    Log.e(TAG, "tempUri2: $tempUri2")

                    try {
                        val descriptor = contentResolver.openFileDescriptor(tempUri!!, "r")!!
                        val fileInputStream = FileInputStream(descriptor.fileDescriptor)
                        val pdfData = fileInputStream.readBytes()
                        fileInputStream.close()

                        FileOutputStream(pdfFile, false).apply { write(pdfData); flush(); close() }
                    } catch (e: Exception) {
                        Log.e(TAG, "예외: ${e.message}")
                    }

                    parcelFileDescriptor = contentResolver.openFileDescriptor(Uri.fromFile(pdfFile), "r")
                    _pdfRenderer = PdfRenderer(parcelFileDescriptor!!)
                    pdfRenderer = PdfRenderer(parcelFileDescriptor!!)

                } else {
                    try {
                        parcelFileDescriptor = contentResolver.openFileDescriptor(tempUri!!, "r")
                        _pdfRenderer = PdfRenderer(parcelFileDescriptor!!)
                        pdfRenderer = PdfRenderer(parcelFileDescriptor!!)
                    } catch (e: SecurityException) {
                        findViewById<TextView>(R.id.ext_message).text = "Error: Please load not encrypted PDF file.\n"
                    } catch (e: Exception) {
                        findViewById<TextView>(R.id.ext_message).text = "Error: Please load correct file.\n"
                    }
                }
                Log.e(TAG, "#8")

                GlobalScope.async(Dispatchers.IO) {
                    viewModel.updateAppControl_PrintTarget("temp.pdf", "./temp.pdf")
                }

                GlobalScope.async(Dispatchers.Main) {
                    findViewById<Button>(R.id.ext_fifth_print_button).setTextColor(ContextCompat.getColor(applicationContext, R.color.mobi_red))
                    findViewById<Button>(R.id.ext_fifth_print_button).isEnabled = true
                    findViewById<Button>(R.id.ext_fifth_print_button).isFocusable = true
                    findViewById<Button>(R.id.ext_fifth_print_button).isClickable = true

                    findViewById<ProgressBar>(R.id.ext_progress_bar_image).visibility = View.GONE
                    findViewById<ScrollView>(R.id.ext_fifth_scroll_view).visibility = View.VISIBLE

                    openRendererSaf(applicationContext, "pdf")
                    showPage(0)

                    if (appControl!!.isAutoPrint) {
                        Log.e(TAG, "print() 진입@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@22")
                        print()
                    }
                }

            } else if (_uri == null) {
                if (type!!.split("/")[1] == "octet-stream" || type!!.split("/")[1] == "prn") {  // data 가 zpl/cpcl 파일로 넘어올 때
                    val tempUri = if (intent.extras!!.get(Intent.EXTRA_STREAM) != null) intent.extras!!.get(Intent.EXTRA_STREAM) as Uri else null
                    _uri = tempUri

                    parcelFileDescriptor = contentResolver.openFileDescriptor(tempUri!!, "r")

                    Log.e(TAG, "$type -> ${parcelFileDescriptor!!.fileDescriptor}")
                    Log.e(TAG, "tempUri -> $tempUri")

                    // CPCL files start with "! 0" on the first line
                    var isCPCL = false

                    try {
                        val iStream = contentResolver.openInputStream(_uri!!)
                        val inputStreamReader = InputStreamReader(iStream)
                        val bufferedReader = BufferedReader(inputStreamReader)
                        val str_temp = bufferedReader.readLine()

                        isCPCL = str_temp.contains("! 0")
                    } catch (e3: IOException) {
                        e3.printStackTrace()
                    }

                    if (isCPCL) {
                        GlobalScope.async(Dispatchers.IO) {
                            viewModel.updateAppControl_PrintTarget("temp.cpcl", "./temp.cpcl")
                        }
                    } else {
                        GlobalScope.async(Dispatchers.IO) {
                            viewModel.updateAppControl_PrintTarget("temp.zpl", "./temp.zpl")
                        }
                    }

                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<Button>(R.id.ext_fifth_print_button).setTextColor(ContextCompat.getColor(applicationContext, R.color.mobi_red))
                        findViewById<Button>(R.id.ext_fifth_print_button).isEnabled = true
                        findViewById<Button>(R.id.ext_fifth_print_button).isFocusable = true
                        findViewById<Button>(R.id.ext_fifth_print_button).isClickable = true

                        findViewById<ProgressBar>(R.id.ext_progress_bar_image).visibility = View.GONE
                        findViewById<TextView>(R.id.ext_file_type).visibility = View.VISIBLE
                        if (isCPCL) {
                            findViewById<TextView>(R.id.ext_file_type).text = "CPCL File"
                        } else {
                            findViewById<TextView>(R.id.ext_file_type).text = "ZPL File"
                        }

                        if (appControl!!.isAutoPrint) {
                            Log.e(TAG, "print() 진입@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@22")
                            print()
                        }
                    }
                }
            }

            findViewById<WebView>(R.id.webView).viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {

                override fun onPreDraw(): Boolean {
                    _webViewHeight = findViewById<WebView>(R.id.webView).measuredHeight
                    Log.e(TAG, "onPreDraw() - _webViewHeight: $_webViewHeight")
                    if (_webViewHeight != 0) {
                        findViewById<WebView>(R.id.webView).viewTreeObserver.removeOnPreDrawListener(this)
                    }
                    return true
                }
            })

            findViewById<Button>(R.id.ext_fifth_print_button).setOnClickListener {
                print()
                findViewById<Button>(R.id.ext_fifth_print_button).visibility = View.INVISIBLE
                findViewById<Button>(R.id.ext_fifth_cancel_button).visibility = View.INVISIBLE
                findViewById<ProgressBar>(R.id.ext_progress_bar).visibility = View.VISIBLE
            }

            findViewById<Button>(R.id.ext_fifth_cancel_button).setOnClickListener {
                finish()
            }

            findViewById<Switch>(R.id.ext_fourth_switch).isChecked = autoPrint
            findViewById<Switch>(R.id.ext_fourth_switch).setOnCheckedChangeListener { button, autoPrint ->
                GlobalScope.async(Dispatchers.IO) {
                    if (viewModel.lastLoginEntity == null) {
                        setLogined(2)
                    } else {
                        if (viewModel.lastLoginEntity!!.email.contains("@") && (System.currentTimeMillis() / 1000 - viewModel.lastLoginEntity!!.updated_at) < 30 * 24 * 60 * 60) {
                            viewModel.updateAppControl_AutoPrint(autoPrint)
                        } else {
                            setLogined(2)
                        }
                    }
                }
                this@PrintExtensionActivity.autoPrint = autoPrint
            }

            findViewById<Button>(R.id.ext_fifth_previous).setOnClickListener {
                if (currentPage != null) {
                    showPage(currentPage!!.index - 1)
                }
            }

            findViewById<Button>(R.id.ext_fifth_next).setOnClickListener {
                if (currentPage != null) {
                    showPage(currentPage!!.index + 1)
                }
            }

            findViewById<ProgressBar>(R.id.ext_progress_bar_image).visibility = View.VISIBLE
        } else {
            GlobalScope.async(Dispatchers.Main) {
                startActivity(Intent(baseContext, MainActivity::class.java))
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }
}
