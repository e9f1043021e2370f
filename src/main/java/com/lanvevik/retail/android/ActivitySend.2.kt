package com.lanvevik.retail.android

import android.annotation.SuppressLint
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
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.viewmodel.MainViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.TimeZone
import kotlin.io.readBytes
import kotlin.io.forEachLine
import kotlin.text.Regex

// Activity that receives PDF, HTML, text, image or ZPL content, loads it into
// the web view or the PDF renderer and sends it to the printer.
class ActivitySend : Activity() {
    private var parcelFileDescriptor: ParcelFileDescriptor? = null
    private var _uri: Uri? = null

    private var isHTML:Boolean = false
    private var htmlURL:String? = ""
    private var plainText:String? = ""


    var _webViewHeight = 0

    var action: String = ""
    var type: String? = null

    var rxDisposable = CompositeDisposable()
    lateinit var viewModel: MainViewModel

    private val TAG = this.javaClass.simpleName

    var appControl: AppControlEntity? = null

    inner class WebViewResizer {
        @JavascriptInterface
        fun processHeight(height: String) {
            _webViewHeightFromBrowser = (height.toInt() * 1.4).toInt()
            Log.e("WebViewResizer", "WebViewResizer: $height, _webViewHeightFromBrowser: $_webViewHeightFromBrowser")
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        WebView.enableSlowWholeDocumentDraw()
        setContentView(R.layout.activity_send)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(this.application).create(
            MainViewModel::class.java)
        setFinishOnTouchOutside(false)
        GlobalScope.async(Dispatchers.Main) {
            findViewById<TextView>(R.id.activity_send_second_title).setText("Initializing the process...\nPlease keep the dialog on")
        }
        GlobalScope.async(Dispatchers.IO) {
            if (Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME) == 1) {
                appControl = viewModel!!.appControlPlain
                val lastLogin = viewModel.lastLoginEntity
                GlobalScope.async(Dispatchers.Main) {
                    if (appControl == null) {
                        findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/client_update.html")
                        findViewById<TextView>(R.id.activity_send_second_title).setText("This application version has an error.\nPlease reinstall this app.")
                    }
                }
                viewModel.updateAppControl_PrintTarget("", "")

                if (lastLogin != null) {
                    if (lastLogin.company_code.isNotEmpty()) {
                        Log.e(TAG,"######### $lastLogin")
                        Log.e(TAG, "System.currentTimeMillis() : ${System.currentTimeMillis() / 1000}, lastLogin.updated_at: ${lastLogin.updated_at}")
                        if (lastLogin.email.contains("@")
                            && (System.currentTimeMillis() / 1000) - lastLogin.updated_at < (60 * 60 * 24 * 30)
                        ) {
                            setLogined(1)
                            Log.e(TAG, "로그인 #1 ##################################")
                            GlobalScope.async(Dispatchers.Main) {
                                findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/connect_successfully_to_thermal_printer_waiting.html")
                            }
                        } else {
                            jsonLogin(true)

                        }
                    } else if (lastLogin.company_code.isEmpty() && lastLogin.created_at > 0) {
                        if (lastLogin.email.contains("@") && lastLogin.license_type == 0 && ((System.currentTimeMillis() / 1000) - lastLogin.created_at < (60 * 60 * 24 * 7))) {
                            setLogined(1)
                            Log.e(
                                TAG,
                                "Trial #1 ##################################"
                            )
                        } else if (lastLogin.email.contains("@") && lastLogin.license_type == 1 && ((System.currentTimeMillis() / 1000) - lastLogin.updated_at < (60 * 60 * 24 * 7))) {
                            setLogined(1)
                            Log.e(
                                TAG,
                                "로그인 #1 ##################################"
                            )
                        } else if (lastLogin.email.contains("@") && lastLogin.license_type == 1 && ((System.currentTimeMillis() / 1000) - lastLogin.updated_at >= (60 * 60 * 24 * 7))) {
                            var deviceSpec = "${Build.MANUFACTURER}, ${Build.MODEL}, ${Build.PRODUCT}"
                            val version = packageManager.getPackageInfo(packageName, 0).versionName // App Version
                            val androidID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) // ID

                            var osVersion = "Android ${Build.VERSION.CODENAME}-${Build.VERSION.SDK_INT}"

                            val disposable = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
                                .postDevice(
                                    lastLogin.email, //email:String,
                                    deviceSpec, //device:String,
                                    osVersion, //osVersion:String,
                                    androidID, //hardwareId:String,
                                    "", //notificationToken:String,
                                    "com.lanvevik.retail.android", //packageName:String,
                                    Locale.getDefault().language + "-" + Locale.getDefault().country, //language:String,
                                    version.toString(), //appVersion:String,
                                    resources.getString(R.string.app_name), //simpleName:String
                                    TimeZone.getDefault().id, // time zone
                                    appControl!!.deviceName, // device name
                                )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                    {onDevicePosted(it)},
                                    {onDevicePostFailed(it)}
                                )
                            rxDisposable.add(disposable)

                        } else {
                            setLogined(2)
                        }
                    } else {
                        setLogined(2)
                    }
                } else {
                    jsonLogin(false)
                }

            } else {
                setLogined(2)
                showToast("Please turn on the 'Use network-provided time' on the Android Settings.")
            }
        }
        GlobalScope.async(Dispatchers.Main) {
            findViewById<TextView>(R.id.activity_send_second_title).setText("Start to receiving data...\nPlease keep the dialog on")
        }

        if (intent.hasExtra("isHTML")) {
            val extras = intent.extras!!
            isHTML = extras.getBoolean("isHTML")
            htmlURL = extras.getString("htmlURL")
            Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - htmlURL: $htmlURL")
        }

        if (intent.hasExtra("plainText")) {
            val extras = intent.extras!!
            plainText = extras.getString("plainText")
            Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - plainText: $plainText")
        }

        if (intent.hasExtra("numberOfCopies")) {
            val extras = intent.extras!!
            val numberOfCopies = extras.getString("numberOfCopies")!!

            val intNumberOfCopies = numberOfCopies.toInt()
            if(intNumberOfCopies in 1..100) {
                GlobalScope.async(Dispatchers.IO) {
                    viewModel.updateAppControl_NumberOfCopies(intNumberOfCopies)
                }
            }
            Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - plainText: $plainText")
        }

        _uri = intent.data
        action = intent.action!!
        type = intent.type

        // Start with a renderer over the built-in empty PDF.
        val emptyFile = File.createTempFile("empty", ".pdf", cacheDir)
        val emptyPdf = Base64.decode(Regex(" ").replace("JVBERi0xLjYNJeLjz9MNCjI0IDAgb2JqDTw8L0ZpbHRlci9GbGF0ZURlY29kZS9GaXJzdCA0L0xlbmd0aCAyMTYvTiAxL1R5cGUvT2JqU3RtPj5zdHJlYW0NCmjePI9RS8MwFIX/yn1bi9jepCQ6GYNpFBTEMsW97CVLbjWYNpImmz/fVsXXcw/f/c4SEFarepPTe4iFok8dU09DgtDBQx6TMwT74vaLTE7uSPDUdXM0Xe/73r1FnVwYYEtHR6d9WdY3kX4ipRMV6oojSmxQMoGyac5RLBAXf63p38aGA7XPorLewyvFcYaJile8rB+D/YcwiRdMMGScszO8/IW0MdhsaKKYGA46gXKTr/cUQVY4We/cYMNpnLVeXPJUXHs9fECr7kAFk+eZ5Xr9LcAAfKpQrA0KZW5kc3RyZWFtDWVuZG9iag0yNSAwIG9iag08PC9GaWx0ZXIvRmxhdGVEZWNvZGUvRmlyc3QgNC9MZW5ndGggNDkvTiAxL1R5cGUvT2JqU3RtPj5zdHJlYW0NCmjeslAwULCx0XfOL80rUTDU985MKY42NAIKBsXqh1QWpOoHJKanFtvZAQQYAN/6C60NCmVuZHN0cmVhbQ1lbmRvYmoNMjYgMCBvYmoNPDwvRmlsdGVyL0ZsYXRlRGVjb2RlL0ZpcnN0IDkvTGVuZ3RoIDQyL04gMi9UeXBlL09ialN0bT4+c3RyZWFtDQpo3jJTMFAwVzC0ULCx0fcrzS2OBnENFIJi7eyAIsH6LnZ2AAEGAI2FCDcNCmVuZHN0cmVhbQ1lbmRvYmoNMjcgMCBvYmoNPDwvRmlsdGVyL0ZsYXRlRGVjb2RlL0ZpcnN0IDUvTGVuZ3RoIDEyMC9OIDEvVHlwZS9PYmpTdG0+PnN0cmVhbQ0KaN4yNFIwULCx0XfOzytJzSspVjAyBgoE6TsX5Rc45VdEGwB5ZoZGCuaWRrH6vqkpmYkYogGJRUCdChZgfUGpxfmlRcmpxUAzA4ryk4NTS6L1A1zc9ENSK0pi7ez0g/JLEktSFQz0QyoLUoF601Pt7AACDADYoCeWDQplbmRzdHJlYW0NZW5kb2JqDTIgMCBvYmoNPDwvTGVuZ3RoIDM1MjUvU3VidHlwZS9YTUwvVHlwZS9NZXRhZGF0YT4+c3RyZWFtDQo8P3hwYWNrZXQgYmVnaW49Iu+7vyIgaWQ9Ilc1TTBNcENlaGlIenJlU3pOVGN6a2M5ZCI/Pgo8eDp4bXBtZXRhIHhtbG5zOng9ImFkb2JlOm5zOm1ldGEvIiB4OnhtcHRrPSJBZG9iZSBYTVAgQ29yZSA1LjQtYzAwNSA3OC4xNDczMjYsIDIwMTIvMDgvMjMtMTM6MDM6MDMgICAgICAgICI+CiAgIDxyZGY6UkRGIHhtbG5zOnJkZj0iaHR0cDovL3d3dy53My5vcmcvMTk5OS8wMi8yMi1yZGYtc3ludGF4LW5zIyI+CiAgICAgIDxyZGY6RGVzY3JpcHRpb24gcmRmOmFib3V0PSIiCiAgICAgICAgICAgIHhtbG5zOnBkZj0iaHR0cDovL25zLmFkb2JlLmNvbS9wZGYvMS4zLyIKICAgICAgICAgICAgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIgogICAgICAgICAgICB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIKICAgICAgICAgICAgeG1sbnM6ZGM9Imh0dHA6Ly9wdXJsLm9yZy9kYy9lbGVtZW50cy8xLjEvIj4KICAgICAgICAgPHBkZjpQcm9kdWNlcj5BY3JvYmF0IERpc3RpbGxlciA2LjAgKFdpbmRvd3MpPC9wZGY6UHJvZHVjZXI+CiAgICAgICAgIDx4bXA6Q3JlYXRlRGF0ZT4yMDA2LTAzLTA2VDE1OjA2OjMzLTA1OjAwPC94bXA6Q3JlYXRlRGF0ZT4KICAgICAgICAgPHhtcDpDcmVhdG9yVG9vbD5BZG9iZVBTNS5kbGwgVmVyc2lvbiA1LjIuMjwveG1wOkNyZWF0b3JUb29sPgogICAgICAgICA8eG1wOk1vZGlmeURhdGU+MjAxNi0wNy0xNVQxMDoxMjoyMSswODowMDwveG1wOk1vZGlmeURhdGU+CiAgICAgICAgIDx4bXA6TWV0YWRhdGFEYXRlPjIwMTYtMDctMTVUMTA6MTI6MjErMDg6MDA8L3htcDpNZXRhZGF0YURhdGU+CiAgICAgICAgIDx4bXBNTTpEb2N1bWVudElEPnV1aWQ6ZmYzZGNmZDEtMjNmYS00NzZmLTgzOWEtM2U1Y2FlMmRhMmViPC94bXBNTTpEb2N1bWVudElEPgogICAgICAgICA8eG1wTU06SW5zdGFuY2VJRD51dWlkOjM1OTM1MGIzLWFmNDAtNGQ4YS05ZDZjLTAzMTg2YjRmZmIzNjwveG1wTU06SW5zdGFuY2VJRD4KICAgICAgICAgPGRjOmZvcm1hdD5hcHBsaWNhdGlvbi9wZGY8L2RjOmZvcm1hdD4KICAgICAgICAgPGRjOnRpdGxlPgogICAgICAgICAgICA8cmRmOkFsdD4KICAgICAgICAgICAgICAgPHJkZjpsaSB4bWw6bGFuZz0ieC1kZWZhdWx0Ij5CbGFuayBQREYgRG9jdW1lbnQ8L3JkZjpsaT4KICAgICAgICAgICAgPC9yZGY6QWx0PgogICAgICAgICA8L2RjOnRpdGxlPgogICAgICAgICA8ZGM6Y3JlYXRvcj4KICAgICAgICAgICAgPHJkZjpTZXE+CiAgICAgICAgICAgICAgIDxyZGY6bGk+RGVwYXJ0bWVudCBvZiBKdXN0aWNlIChFeGVjdXRpdmUgT2ZmaWNlIG9mIEltbWlncmF0aW9uIFJldmlldyk8L3JkZjpsaT4KICAgICAgICAgICAgPC9yZGY6U2VxPgogICAgICAgICA8L2RjOmNyZWF0b3I+CiAgICAgIDwvcmRmOkRlc2NyaXB0aW9uPgogICA8L3JkZjpSREY+CjwveDp4bXBtZXRhPgogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgCjw/eHBhY2tldCBlbmQ9InciPz4NCmVuZHN0cmVhbQ1lbmRvYmoNMTEgMCBvYmoNPDwvTWV0YWRhdGEgMiAwIFIvUGFnZUxhYmVscyA2IDAgUi9QYWdlcyA4IDAgUi9UeXBlL0NhdGFsb2c+Pg1lbmRvYmoNMjMgMCBvYmoNPDwvRmlsdGVyL0ZsYXRlRGVjb2RlL0xlbmd0aCAxMD4+c3RyZWFtDQpIiQIIMAAAAAABDQplbmRzdHJlYW0NZW5kb2JqDTI4IDAgb2JqDTw8L0RlY29kZVBhcm1zPDwvQ29sdW1ucyA0L1ByZWRpY3RvciAxMj4+L0ZpbHRlci9GbGF0ZURlY29kZS9JRFs8REI3Nzc1Q0NFMjI3RjZCMzBDNDQwREY0MjIxREMzOTA+PEJGQ0NDRjNGNTdGNjEzNEFCRDNDMDRBOUU0Q0ExMDZFPl0vSW5mbyA5IDAgUi9MZW5ndGggODAvUm9vdCAxMSAwIFIvU2l6ZSAyOS9UeXBlL1hSZWYvV1sxIDIgMV0+PnN0cmVhbQ0KaN5iYgACJjDByGzIwPT/73koF0wwMUiBWYxA4v9/EMHA9I/hBVCxoDOQeH8DxH2KrIMIglFwIpD1vh5IMJqBxPpArHYgwd/KABBgAP8bEC0NCmVuZHN0cmVhbQ1lbmRvYmoNc3RhcnR4cmVmDQo0NTc2DQolJUVPRg0K", "+"), Base64.DEFAULT)
        val emptyOut = FileOutputStream(emptyFile, false)
        emptyOut.write(emptyPdf)
        emptyOut.flush()
        emptyOut.close()
        try {
            pdfRenderer = PdfRenderer(contentResolver.openFileDescriptor(Uri.fromFile(emptyFile), "r")!!)
        } catch (e: FileNotFoundException) {
            GlobalScope.async(Dispatchers.Main) {
                GlobalScope.async(Dispatchers.IO) {
                    viewModel.updateAppControl_PrintTarget("", "")
                }
                findViewById<TextView>(R.id.activity_send_second_title).text =
                    "File is not exists. Please check the file uri."
                findViewById<Button>(R.id.activity_send_close_button).visibility =
                    View.VISIBLE
                showToast("File is not exists. Please check the file uri.")
            }
        } catch (e: SecurityException) {
            GlobalScope.async(Dispatchers.Main) {
                GlobalScope.async(Dispatchers.IO) {
                    viewModel.updateAppControl_PrintTarget("", "")
                }
                findViewById<TextView>(R.id.activity_send_second_title).text =
                    "Please load not encrypted PDF file."
                findViewById<Button>(R.id.activity_send_close_button).visibility =
                    View.VISIBLE
                showToast("Please load not encrypted PDF file.")
            }
        } catch (e: Exception) {
            GlobalScope.async(Dispatchers.Main) {
                GlobalScope.async(Dispatchers.IO) {
                    viewModel.updateAppControl_PrintTarget("", "")
                }
                findViewById<TextView>(R.id.activity_send_second_title).text =
                    "Please load correct PDF file."
                findViewById<Button>(R.id.activity_send_close_button).visibility =
                    View.VISIBLE
                showToast("Please load correct PDF file.")
            }
        }

        Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - ${intent}")
        Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - $action, $type, $_uri")


        if(_uri != null && !intent.hasExtra("fileUri")) {
        Log.e(TAG, "_uri 진입 - $_uri")

            if(intent.data!!.pathSegments.contains("zplcode")) {
                val zplCode = intent.data!!.getQueryParameter("code")

                val numberOfCopies = intent.data!!.getQueryParameter("numberOfCopies")
                if (numberOfCopies?.isNotEmpty() == true) {
                    val intNumberOfCopies = intent.data!!.getQueryParameter("numberOfCopies")!!.toInt()
                    if (intNumberOfCopies in 1..100) {
                        GlobalScope.async(Dispatchers.IO) {
                            viewModel.updateAppControl_NumberOfCopies(intNumberOfCopies)
                        }
                    } else {
                        showToast("Please set numberOfCopies below 100.")
                    }
                }

                Log.e(TAG, "\"Print ZPL Now\" - $zplCode")

                val outfile = File.createTempFile("temp", ".zpl", cacheDir)
                var imgData = Base64.decode(Regex(" ").replace(zplCode!!, "+"), Base64.DEFAULT)
                val out = FileOutputStream(outfile, false)
                out.write(imgData)
                out.flush()
                out.close()
                _uri = Uri.fromFile(outfile)

                parcelFileDescriptor = contentResolver.openFileDescriptor(Uri.fromFile(outfile), "r")


                val filenameArray = Uri.fromFile(outfile).toString().split(".").toTypedArray()
                val extension = filenameArray[filenameArray.size - 1].lowercase(Locale.getDefault())


                GlobalScope.async(Dispatchers.IO) {
                    viewModel.updateAppControl_PrintTarget("temp.$extension", "./temp.$extension")
                }

                GlobalScope.async(Dispatchers.Main) {
                    findViewById<TextView>(R.id.activity_send_received_data_size).text = "File size: ${outfile.length()}"
                }

                print()


            } else if(intent.data!!.pathSegments.contains("htmlcode")) {

                val htmlCode = intent.data!!.getQueryParameter("code")
                val numberOfCopies = intent.data!!.getQueryParameter("numberOfCopies")
                if (numberOfCopies?.isNotEmpty() == true) {
                    val intNumberOfCopies = intent.data!!.getQueryParameter("numberOfCopies")!!.toInt()
                    if (intNumberOfCopies in 1..100) {
                        GlobalScope.async(Dispatchers.IO) {
                            viewModel.updateAppControl_NumberOfCopies(intNumberOfCopies)
                        }
                    } else {
                        showToast("Please set numberOfCopies below 100.")
                    }
                }

                Log.e(TAG, "\"Print HTML Now\" - $htmlCode")

                val outfile = File.createTempFile("temp", ".html", cacheDir)
                var imgData = Base64.decode(Regex(" ").replace(htmlCode!!, "+"), Base64.DEFAULT)
                val out = FileOutputStream(outfile, false)
                out.write(imgData)
                out.flush()
                out.close()
                _uri = Uri.fromFile(outfile)

                parcelFileDescriptor = contentResolver.openFileDescriptor(Uri.fromFile(outfile), "r")


                var htmlStr = StringBuilder()
                try  {
                    BufferedReader(InputStreamReader(contentResolver.openInputStream(Uri.fromFile(outfile)))).forEachLine { string ->
                        Log.e(TAG,"읽음: $string" )
                        htmlStr.append(string)
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }

                findViewById<WebView>(R.id.webView).measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                findViewById<WebView>(R.id.webView).layout(0, 0, findViewById<WebView>(R.id.webView).measuredWidth, findViewById<WebView>(R.id.webView).measuredHeight)
                findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                findViewById<WebView>(R.id.webView).settings.useWideViewPort = false
                findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
                findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
                findViewById<WebView>(R.id.webView).settings.loadsImagesAutomatically = true
                findViewById<WebView>(R.id.webView).settings.setTextZoom(100)
                findViewById<WebView>(R.id.webView).addJavascriptInterface(WebViewResizer(), "WebViewResizer")

                if(htmlStr.toString().startsWith("http://") || htmlStr.toString().startsWith("https://")) {

                    findViewById<WebView>(R.id.webView).setInitialScale(140)

                    findViewById<WebView>(R.id.webView).loadUrl("${htmlStr.toString()}")

                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<TextView>(R.id.activity_send_received_data_size).text = "URL: ${htmlStr.toString()}"
                    }


                } else {
                    findViewById<WebView>(R.id.webView).setInitialScale(140)

                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<TextView>(R.id.activity_send_received_data_size).text = "File size: ${htmlStr.length}"
                    }

                    Log.e(TAG, "HTML: $htmlStr")
                    findViewById<WebView>(R.id.webView).loadDataWithBaseURL("", htmlStr.toString(), "text/html", "UTF-8", "")
                }


                Log.e(TAG, "WebViewClient() 직전")
                findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {

                        if (appControl == null) {
                            view!!.loadUrl("javascript:window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight);")
                        } else {
                            view!!.loadUrl("javascript:window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight + ${appControl!!.footerMargin});")
                        }

                        Log.e(
                            TAG,
                            "${object {}.javaClass.enclosingMethod.name}() - onPageFinished 진입 - ${view.height} ${url!!}"
                        )
                        Log.e(
                            TAG,
                            "${object {}.javaClass.enclosingMethod.name}() - webView.measuredWidth: ${
                                findViewById<WebView>(
                                    R.id.webView
                                )
                                    .measuredWidth
                            }, webView.measuredHeight: ${
                                findViewById<WebView>(
                                    R.id.webView
                                )
                                    .measuredHeight
                            }"
                        )
                        takePhotoWebView()
                    }
                }

            } else if(intent.data!!.pathSegments.contains("printencodedpdf")) {
                try {
                    val encodedPdf = intent.data!!.getQueryParameter("base64")

                    val numberOfCopies = intent.data!!.getQueryParameter("numberOfCopies")
                    if (numberOfCopies?.isNotEmpty() == true) {
                        val intNumberOfCopies = intent.data!!.getQueryParameter("numberOfCopies")!!.toInt()
                        if (intNumberOfCopies in 1..100) {
                            GlobalScope.async(Dispatchers.IO) {
                                viewModel.updateAppControl_NumberOfCopies(intNumberOfCopies)
                            }
                        } else {
                            showToast("Please set numberOfCopies below 100.")
                        }
                    }
                    Log.e(TAG, "printencodedpdf - $encodedPdf")

                    val outfile = File.createTempFile("temp", ".pdf", cacheDir)
                    val imgData = Base64.decode(Regex(" ").replace(encodedPdf!!, "+"), Base64.DEFAULT)
                    val out = FileOutputStream(outfile, false)
                    out.write(imgData)
                    out.flush()
                    out.close()
                    _uri = Uri.fromFile(outfile)

                    Log.e(TAG, "#1")
                    parcelFileDescriptor =
                        contentResolver.openFileDescriptor(Uri.fromFile(outfile), "r")

                    Log.e(TAG, "#2")
                    pdfRenderer = PdfRenderer(parcelFileDescriptor!!)


                    Log.e(TAG, "#3")
                    GlobalScope.async(Dispatchers.IO) {
                        viewModel.updateAppControl_PrintTarget("temp.pdf", "./temp.pdf")
                    }


                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<TextView>(R.id.activity_send_received_data_size).text =
                            outfile.length().toString()
                    }

                    print()
                } catch (e: FileNotFoundException) {
                    GlobalScope.async(Dispatchers.IO) {
                        viewModel.updateAppControl_PrintTarget("", "")
                    }
                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<TextView>(R.id.activity_send_second_title).text =
                            "Please load correct file."
                        findViewById<Button>(R.id.activity_send_close_button).visibility =
                            View.VISIBLE
                        showToast("Please load correct file.")
                    }
                } catch (e: IOException) {
                    GlobalScope.async(Dispatchers.IO) {
                        viewModel.updateAppControl_PrintTarget("", "")
                    }
                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<TextView>(R.id.activity_send_second_title).text =
                            "Please load correct file."
                        findViewById<Button>(R.id.activity_send_close_button).visibility =
                            View.VISIBLE
                        showToast("Please load correct file.")
                    }
                }
            } else if(intent.data!!.pathSegments.contains("printremotepdf")) {
                try {
                    val tempPath = intent.data!!.getQueryParameter("path")

                    val numberOfCopies = intent.data!!.getQueryParameter("numberOfCopies")
                    if (numberOfCopies?.isNotEmpty() == true) {
                        val intNumberOfCopies = intent.data!!.getQueryParameter("numberOfCopies")!!.toInt()
                        if (intNumberOfCopies in 1..100) {
                            GlobalScope.async(Dispatchers.IO) {
                                viewModel.updateAppControl_NumberOfCopies(intNumberOfCopies)
                            }
                        } else {
                            showToast("Please set numberOfCopies below 100.")
                        }
                    }

                    // Download the PDF from the given URL into the cache and print it
                    GlobalScope.async(Dispatchers.IO) {
                        Log.e(TAG, tempPath.toString())
                        val connection = URL(tempPath).openConnection() as HttpURLConnection
                        connection.connect()
                        val inputStream = connection.inputStream
                        val outfile = File.createTempFile("temp", ".pdf", cacheDir)
                        val out = FileOutputStream(outfile, false)
                        out.write(inputStream.readBytes())
                        out.flush()
                        out.close()
                        _uri = Uri.fromFile(outfile)

                        Log.e(TAG, "#1")
                        parcelFileDescriptor =
                            contentResolver.openFileDescriptor(Uri.fromFile(outfile), "r")

                        Log.e(TAG, "#2")
                        pdfRenderer = PdfRenderer(parcelFileDescriptor!!)

                        Log.e(TAG, "#3")
                        GlobalScope.async(Dispatchers.IO) {
                            viewModel.updateAppControl_PrintTarget("temp.pdf", "./temp.pdf")
                        }
                        GlobalScope.async(Dispatchers.Main) {
                            findViewById<TextView>(R.id.activity_send_received_data_size).text =
                                "File size: ${outfile.length()}"
                        }
                        print()
                    }
                } catch (e: FileNotFoundException) {
                    GlobalScope.async(Dispatchers.IO) {
                        viewModel.updateAppControl_PrintTarget("", "")
                    }
                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<TextView>(R.id.activity_send_second_title).text =
                            "Please load correct file."
                        findViewById<Button>(R.id.activity_send_close_button).visibility =
                            View.VISIBLE
                        showToast("Please load correct file.")
                    }
                } catch (e: IOException) {
                    GlobalScope.async(Dispatchers.IO) {
                        viewModel.updateAppControl_PrintTarget("", "")
                    }
                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<TextView>(R.id.activity_send_second_title).text =
                            "Please load correct file."
                        findViewById<Button>(R.id.activity_send_close_button).visibility =
                            View.VISIBLE
                        showToast("Please load correct file.")
                    }
                }
            } else if(action == Intent.ACTION_VIEW && !(type.isNullOrBlank())) {
                if (action == Intent.ACTION_VIEW && type!!.split("/")[0] == "image") {
                    parcelFileDescriptor = contentResolver.openFileDescriptor(_uri!!, "r")
                    Log.e(TAG, "_uri -> $_uri")
                    Log.e(TAG, "image/* -> ${parcelFileDescriptor!!.fileDescriptor}")

                    GlobalScope.async(Dispatchers.IO) {
                        viewModel.updateAppControl_PrintTarget("temp.png", "./temp.png")
                    }
                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<TextView>(R.id.activity_send_received_data_size).text = "File size: ${parcelFileDescriptor!!.statSize}"
                    }

                    print()
                } else if (action == Intent.ACTION_VIEW && type!!.split("/")[1] == "pdf") {
                    try {
                        parcelFileDescriptor = contentResolver.openFileDescriptor(_uri!!, "r")
                        pdfRenderer = PdfRenderer(parcelFileDescriptor!!)
                        Log.e(TAG, "_uri -> $_uri")
                        Log.e(TAG, "application/pdf -> ${parcelFileDescriptor!!.fileDescriptor}")


                        GlobalScope.async(Dispatchers.IO) {
                            viewModel.updateAppControl_PrintTarget("temp.pdf", "./temp.pdf")
                        }
                        GlobalScope.async(Dispatchers.Main) {
                            findViewById<TextView>(R.id.activity_send_received_data_size).text = "File size: ${parcelFileDescriptor!!.statSize}"
                        }

                        print()
                    } catch (e: FileNotFoundException) {
                        GlobalScope.async(Dispatchers.Main) {
                            GlobalScope.async(Dispatchers.IO) {
                                viewModel.updateAppControl_PrintTarget("", "")
                            }
                            findViewById<TextView>(R.id.activity_send_second_title).text =
                                "File is not exists. Please check the file uri."
                            findViewById<Button>(R.id.activity_send_close_button).visibility =
                                View.VISIBLE
                            showToast("File is not exists. Please check the file uri.")
                        }
                    } catch (e: SecurityException) {
                        GlobalScope.async(Dispatchers.Main) {
                            GlobalScope.async(Dispatchers.IO) {
                                viewModel.updateAppControl_PrintTarget("", "")
                            }
                            findViewById<TextView>(R.id.activity_send_second_title).text =
                                "Please load not encrypted PDF file."
                            findViewById<Button>(R.id.activity_send_close_button).visibility =
                                View.VISIBLE
                            showToast("Please load not encrypted PDF file.")
                        }
                    } catch (e: Exception) {
                        GlobalScope.async(Dispatchers.Main) {
                            GlobalScope.async(Dispatchers.IO) {
                                viewModel.updateAppControl_PrintTarget("", "")
                            }
                            findViewById<TextView>(R.id.activity_send_second_title).text =
                                "Please load correct PDF file."
                            findViewById<Button>(R.id.activity_send_close_button).visibility =
                                View.VISIBLE
                            showToast("Please load correct PDF file.")
                        }
                    }
                } else if (action == Intent.ACTION_VIEW && type!!.split("/")[1] == "octet-stream") {
                    parcelFileDescriptor = contentResolver.openFileDescriptor(_uri!!, "r")
                    Log.e(TAG, "_uri -> $_uri")
                    Log.e(
                        TAG,
                        "application/octet-stream -> ${parcelFileDescriptor!!.fileDescriptor}"
                    )

                    val filenameArray = _uri.toString().split(".").toTypedArray()
                    val extension = filenameArray[filenameArray.size - 1].lowercase()

                    GlobalScope.async(Dispatchers.IO) {
                        viewModel.updateAppControl_PrintTarget("temp.$extension", "./temp.$extension")
                    }
                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<TextView>(R.id.activity_send_received_data_size).text = "File size: ${parcelFileDescriptor!!.statSize}"
                    }

                    print()
                } else {
                    Log.e(TAG, "action == Intent.ACTION_VIEW && 조건 해당 안됨 진")
                }
            }
        } else {
            if(isHTML && !intent.hasExtra("fileUri")) {
                Log.e(TAG, "isHTML 진입!! - htmlURL: $htmlURL")

                findViewById<WebView>(R.id.webView).measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                findViewById<WebView>(R.id.webView).layout(0, 0, findViewById<WebView>(R.id.webView).measuredWidth, findViewById<WebView>(R.id.webView).measuredHeight)
                findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                findViewById<WebView>(R.id.webView).settings.useWideViewPort = false
                findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
                findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
                findViewById<WebView>(R.id.webView).settings.loadsImagesAutomatically = true
                findViewById<WebView>(R.id.webView).settings.setTextZoom(100)
                findViewById<WebView>(R.id.webView).addJavascriptInterface(WebViewResizer(), "WebViewResizer")

                if (htmlURL!!.startsWith("http://") || htmlURL!!.startsWith("https://")) {

                    findViewById<WebView>(R.id.webView).setInitialScale(140)

                    findViewById<WebView>(R.id.webView).loadUrl(htmlURL!!)

                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<TextView>(R.id.activity_send_received_data_size).text = "URL: $htmlURL"
                    }


                } else if (htmlURL!!.startsWith("/storage/")) {

                    val outfile = File(htmlURL)

                    var htmlStr = StringBuilder()
                    try {

                        BufferedReader(InputStreamReader(contentResolver.openInputStream(Uri.fromFile(outfile)))).forEachLine { string ->
                            Log.e(TAG, "읽음: $string" )
                            htmlStr.append(string)
                        }

                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    findViewById<WebView>(R.id.webView).setInitialScale(140)

                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<TextView>(R.id.activity_send_received_data_size).text = "File size: ${htmlStr.length}"
                    }
                    findViewById<WebView>(R.id.webView).loadDataWithBaseURL("","${htmlStr.toString()}", "text/html", "UTF-8", "")

                } else {
                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<TextView>(R.id.activity_send_received_data_size).text = "URL: $htmlURL"
                    }

                    findViewById<WebView>(R.id.webView).loadDataWithBaseURL("","${htmlURL!!}", "text/html", "UTF-8", "")
                    findViewById<WebView>(R.id.webView).settings.defaultFontSize = 10
                    findViewById<WebView>(R.id.webView).settings.defaultFixedFontSize = 10
                }
                Log.e(TAG, "WebViewClient() 직전")
                findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {


                        if (appControl == null) {
                            view!!.loadUrl("javascript:window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight);")
                        } else {
                            view!!.loadUrl("javascript:window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight + ${appControl!!.footerMargin});")
                        }

                        Log.e(
                            TAG,
                            "${object {}.javaClass.enclosingMethod.name}() - onPageFinished 진입 - ${view.height} ${url!!}"
                        )
                        Log.e(
                            TAG,
                            "${object {}.javaClass.enclosingMethod.name}() - webView.measuredWidth: ${
                                findViewById<WebView>(
                                    R.id.webView
                                )
                                    .measuredWidth
                            }, webView.measuredHeight: ${
                                findViewById<WebView>(
                                    R.id.webView
                                )
                                    .measuredHeight
                            }"
                        )

                        takePhotoWebView()
                    }
                }
            } else if (plainText == "" && _uri == null && type!!.split("/")[0] == "text" && !intent.hasExtra("fileUri")) {

                // EXTRA_TEXT
                val extras = intent.extras!!
                val extraText = extras[Intent.EXTRA_TEXT]!!.toString()
                Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - EXTRA_TEXT: $extraText")

                findViewById<WebView>(R.id.webView).measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                findViewById<WebView>(R.id.webView).layout(0, 0, findViewById<WebView>(R.id.webView).measuredWidth, findViewById<WebView>(R.id.webView).measuredHeight)
                findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
                findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
                findViewById<WebView>(R.id.webView).settings.loadsImagesAutomatically = true
                findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                findViewById<WebView>(R.id.webView).settings.setTextZoom(100)


                if (extraText.startsWith("http://") || extraText.startsWith("https://")) {

                    findViewById<WebView>(R.id.webView).setInitialScale(140)

                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<TextView>(R.id.activity_send_received_data_size).text = "URL: $extraText"
                    }

                    findViewById<WebView>(R.id.webView).loadUrl(extraText)




                } else {

                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<TextView>(R.id.activity_send_received_data_size).text = "File size: ${extraText.length}"
                    }
                    findViewById<WebView>(R.id.webView).loadDataWithBaseURL("","${extraText}", "text/html", "UTF-8", "")
                    findViewById<WebView>(R.id.webView).settings.defaultFontSize = 10
                    findViewById<WebView>(R.id.webView).settings.defaultFixedFontSize = 10
                }
                findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {


                        if (appControl == null) {
                            view!!.loadUrl("javascript:window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight);")
                        } else {
                            view!!.loadUrl("javascript:window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight + ${appControl!!.footerMargin});")
                        }
                        Log.e(
                            TAG,
                            "${object {}.javaClass.enclosingMethod.name}() - onPageFinished 진입 - ${view.height} ${url!!}"
                        )
                        Log.e(
                            TAG,
                            "${object {}.javaClass.enclosingMethod.name}() - webView.measuredWidth: ${
                                findViewById<WebView>(
                                    R.id.webView
                                )
                                    .measuredWidth
                            }, webView.measuredHeight: ${
                                findViewById<WebView>(
                                    R.id.webView
                                )
                                    .measuredHeight
                            }"
                        )
                        takePhotoWebView()
                    }
                }
            } else if(plainText != "" && type == "application/octet-stream" && !intent.hasExtra("fileUri")) {
                Log.e(TAG, "zpl string - plainText 진입!!")

                val outfile = File.createTempFile("temp", ".zpl", cacheDir)

                val out = FileOutputStream(outfile, false)
                out.write(plainText!!.toByteArray())

                out.flush()
                out.close()

                Log.e(TAG, "#1")
                parcelFileDescriptor =
                    contentResolver.openFileDescriptor(Uri.fromFile(outfile), "r")


                _uri = Uri.fromFile(outfile)

                GlobalScope.async(Dispatchers.Main) {
                    findViewById<TextView>(R.id.activity_send_received_data_size).text = "File size: ${outfile.length()}"
                }

                GlobalScope.async(Dispatchers.IO) {
                    viewModel.updateAppControl_PrintTarget("temp.zpl", "./temp.zpl")
                }

                print()
            } else if(plainText != "" && type == "text/html" && !intent.hasExtra("fileUri")) {
                Log.e(TAG, "html string - plainText 진입!!")
                findViewById<WebView>(R.id.webView).measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                findViewById<WebView>(R.id.webView).layout(0, 0, findViewById<WebView>(R.id.webView).measuredWidth, findViewById<WebView>(R.id.webView).measuredHeight)
                findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
                findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
                findViewById<WebView>(R.id.webView).settings.loadsImagesAutomatically = true

                findViewById<WebView>(R.id.webView).addJavascriptInterface(WebViewResizer(), "WebViewResizer")
                findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                findViewById<WebView>(R.id.webView).setInitialScale(140)
                findViewById<WebView>(R.id.webView).settings.setTextZoom(100)

                val outfile = File.createTempFile("temp", ".html", cacheDir)

                val out = FileOutputStream(outfile, false)
                out.write(plainText!!.toByteArray())

                out.flush()
                out.close()

                GlobalScope.async(Dispatchers.Main) {
                    findViewById<TextView>(R.id.activity_send_received_data_size).text = "File size: ${outfile.length()}"
                }

                findViewById<WebView>(R.id.webView).loadDataWithBaseURL("","${plainText!!}", "text/html", "UTF-8", "")
                Log.e(TAG, "WebViewClient() 직전")
                findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {


                        if (appControl == null) {
                            view!!.loadUrl("javascript:window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight);")
                        } else {
                            view!!.loadUrl("javascript:window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight + ${appControl!!.footerMargin});")
                        }

                        Log.e(
                            TAG,
                            "${object {}.javaClass.enclosingMethod.name}() - onPageFinished 진입 - ${view.height} ${url!!}"
                        )
                        Log.e(
                            TAG,
                            "${object {}.javaClass.enclosingMethod.name}() - webView.measuredWidth: ${
                                findViewById<WebView>(
                                    R.id.webView
                                )
                                    .measuredWidth
                            }, webView.measuredHeight: ${
                                findViewById<WebView>(
                                    R.id.webView
                                )
                                    .measuredHeight
                            }"
                        )

                        takePhotoWebView()
                    }
                }
            } else if(intent.hasExtra("fileUri")) {
                val extras = intent.extras!!

                _uri = Uri.parse(extras.getString("fileUri"))
                if(action == Intent.ACTION_SEND) {
                    when(type) {
                        "text/html" -> {
                            var htmlStr = StringBuilder()
                            try {
                                BufferedReader(InputStreamReader(contentResolver.openInputStream(_uri!!))).forEachLine { string ->
                                    Log.w(TAG,"읽음 1: $string" )
                                    htmlStr.append(string)
                                }

                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                            findViewById<WebView>(R.id.webView).measure(
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            )
                            findViewById<WebView>(R.id.webView).layout(0, 0, findViewById<WebView>(R.id.webView).measuredWidth, findViewById<WebView>(R.id.webView).measuredHeight)
                            findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                            findViewById<WebView>(R.id.webView).settings.useWideViewPort = false
                            findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
                            findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
                            findViewById<WebView>(R.id.webView).settings.loadsImagesAutomatically = true
                            findViewById<WebView>(R.id.webView).settings.setTextZoom(100)
                            findViewById<WebView>(R.id.webView).addJavascriptInterface(WebViewResizer(), "WebViewResizer")
                            findViewById<WebView>(R.id.webView).setInitialScale(140)
                            GlobalScope.async(Dispatchers.Main) {
                                findViewById<TextView>(R.id.activity_send_received_data_size).text = "File size: ${htmlStr.toString().length}"
                            }
                            findViewById<WebView>(R.id.webView).loadDataWithBaseURL("","${htmlStr}", "text/html", "UTF-8", "")

                            Log.e(TAG, "WebViewClient() 직전")
                            findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                                override fun onPageFinished(view: WebView?, url: String?) {

                                    Log.w(
                                        TAG,
                                        "${object{}.javaClass.enclosingMethod.name}() - onPageFinished 진입 - ${view!!.height} ${url!!}"
                                    )


                                    if (appControl == null) {
                                        view.loadUrl("javascript:window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight);")
                                    } else {
                                        view.loadUrl("javascript:window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight + ${appControl!!.footerMargin});")
                                    }
                                    takePhotoWebView()
                                }
                            }
                        }
                        "application/pdf" -> {
                            try {
                                parcelFileDescriptor = contentResolver.openFileDescriptor(_uri!!, "r")
                                pdfRenderer = PdfRenderer(parcelFileDescriptor!!)



                                Log.e(TAG, "#3")

                                GlobalScope.async(Dispatchers.IO) {
                                    viewModel.updateAppControl_PrintTarget("temp.pdf", "./temp.pdf")
                                }

                                GlobalScope.async(Dispatchers.Main) {
                                    findViewById<TextView>(R.id.activity_send_received_data_size).text = "File size: ${parcelFileDescriptor!!.statSize}"
                                }

                                print()
                            } catch (e: SecurityException) {
                                GlobalScope.async(Dispatchers.Main) {
                                    GlobalScope.async(Dispatchers.IO) {
                                        viewModel.updateAppControl_PrintTarget("", "")
                                    }
                                    findViewById<TextView>(R.id.activity_send_second_title).text =
                                        "Please load not encrypted PDF file."
                                    findViewById<Button>(R.id.activity_send_close_button).visibility =
                                        View.VISIBLE
                                    showToast("Please load not encrypted PDF file.")
                                }
                            } catch (e: Exception) {
                                GlobalScope.async(Dispatchers.Main) {
                                    GlobalScope.async(Dispatchers.IO) {
                                        viewModel.updateAppControl_PrintTarget("", "")
                                    }
                                    findViewById<TextView>(R.id.activity_send_second_title).text =
                                        "Please load correct PDF file."
                                    findViewById<Button>(R.id.activity_send_close_button).visibility =
                                        View.VISIBLE
                                    showToast("Please load correct PDF file.")
                                }
                            }
                        }
                        "application/octet-stream" -> {
                            parcelFileDescriptor = contentResolver.openFileDescriptor(_uri!!, "r")
                            Log.e(TAG, "_uri -> $_uri")
                            Log.e(
                                TAG,
                                "application/octet-stream -> ${parcelFileDescriptor!!.fileDescriptor}"
                            )

                            GlobalScope.async(Dispatchers.IO) {
                                viewModel.updateAppControl_PrintTarget("temp.zpl", "./temp.zpl")
                            }
                            GlobalScope.async(Dispatchers.Main) {
                                findViewById<TextView>(R.id.activity_send_received_data_size).text = "File size: ${parcelFileDescriptor!!.statSize}"
                            }

                            print()
                        }
                        "image/*" -> {
                            parcelFileDescriptor = contentResolver.openFileDescriptor(_uri!!, "r")
                            Log.e(TAG, "_uri -> $_uri")
                            Log.e(TAG, "image/* -> ${parcelFileDescriptor!!.fileDescriptor}")

                            GlobalScope.async(Dispatchers.IO) {
                                viewModel.updateAppControl_PrintTarget("temp.png", "./temp.png")
                            }
                            GlobalScope.async(Dispatchers.Main) {
                                findViewById<TextView>(R.id.activity_send_received_data_size).text = "File size: ${parcelFileDescriptor!!.statSize}"
                            }

                            print()
                        }
                    }
                }
            }
        }

        findViewById<WebView>(R.id.webView).viewTreeObserver.addOnPreDrawListener(
            object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    _webViewHeight = findViewById<WebView>(R.id.webView).measuredHeight
                    if (_webViewHeight != 0) {
                        findViewById<WebView>(R.id.webView).viewTreeObserver.removeOnPreDrawListener(this)
                    }

                    return true
                }
            })

        findViewById<Button>(R.id.activity_send_close_button).setOnClickListener {
            finishAffinity()
        }

        findViewById<Button>(R.id.activity_send_reprint_button).setOnClickListener {
            GlobalScope.async(Dispatchers.Main) {
                findViewById<TextView>(R.id.activity_send_second_title).text = "Start to reprint...\nPlease keep the dialog on"
                findViewById<TextView>(R.id.activity_send_received_data_size).text = ""
            }
            print()
        }
    }
}
