/*
 * Takes content shared or sent to the app (a PDF, image, ZPL or CPCL file, HTML string, web link
 * or base64 PDF inside the data URI), previews it and prints it on the printer stored in the app
 * settings. onCreate starts a license check that sets isLogined and waits for the AppControlEntity
 * settings. It then picks one intake branch by intent data, extras and MIME type. Each branch
 * fills the shared parcelFileDescriptor, _uri and PDF renderers and records a target file name.
 * HTML and links render in a WebView, which takePhotoWebView captures once the page reports its
 * height. print() connects to the stored printer and calls Print.print only when isLogined is 1.
 */
package com.lanvevik.retail.android.view.activity

import android.app.Activity
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.lanvevik.retail.android.printer.brother.BasePrintNoDialog2
import com.lanvevik.retail.android.printer.sewoo.BluetoothPortSewoo
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.ui.Stepper
import com.lanvevik.retail.android.viewmodel.MainViewModel
import com.brilavik.sdk.thermalprinter.PrinterManager
import com.zebra.sdk.comm.Connection
import honeywell.connection.ConnectionBase
import io.reactivex.disposables.CompositeDisposable
import android.content.Intent
import android.os.Build
import android.os.Bundle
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
import io.reactivex.android.schedulers.AndroidSchedulers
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineExceptionHandler
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.provider.MediaStore
import androidx.core.view.drawToBitmap
import com.lanvevik.retail.android.util.PdfView
import kotlin.math.ceil
import kotlinx.coroutines.delay
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.domain.SelectedPrinterInfo
import com.lanvevik.retail.android.print.Print
import com.lanvevik.retail.android.printer.brother.PdfPrintNoDialog
import com.zebra.sdk.comm.BluetoothConnection
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.comm.TcpConnection
import honeywell.connection.Connection_Bluetooth
import android.Manifest
import android.content.pm.PackageManager
import android.os.Handler
import android.view.Gravity
import android.widget.Toast
import androidx.core.app.ActivityCompat
import com.google.gson.JsonParser
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * Implements Stepper.OnToggleListener so that changes to the copies stepper arrive in
 * onToggleChanged, which passes the new count to updateAppControl_NumberOfCopies; print() reads
 * numberOfcopies from the settings it loads.
 */
@Suppress("DEPRECATION", "LocalVariableName", "NAME_SHADOWING", "unused", "PrivatePropertyName")
class PrintExtensionActivity : Activity(), Stepper.OnToggleListener {

    internal val TAG: String = "PrintExtensionActivity"
    /**
     * Intent action, read with !! in onCreate, so an intent without an action throws there. Only
     * the fileUri branch compares it, and it handles the file only for Intent.ACTION_SEND.
     */
    private var action = ""

    /**
     * Measured height of the WebView in pixels, captured by the pre-draw listener set in onCreate.
     * takePhotoWebView uses it as a lower bound for the capture height. It stays 0 until a layout
     * with a non-zero height has been drawn.
     */
    private var _webViewHeight: Int = 0
    /**
     * Page height reported by JavaScript through WebViewResizer, already scaled by 1.4. The value
     * 0 means no report yet, and takePhotoWebView keeps polling while it is 0. It is written on
     * the JavaScript bridge thread and read on the main thread.
     */
    private var _webViewHeightFromBrowser : Int = 0

    /**
     * Text from the "plainText" extra; the empty default means none was sent. Together with the
     * MIME type it selects either the ZPL text branch (application/octet-stream) or the HTML
     * string branch (text/html).
     */
    private var plainText: String = ""

    /**
     * Holds the subscriptions from postDevice and getCompanyCode so they live as one group.
     */
    internal var rxDisposable = CompositeDisposable()

    /**
     * Settings row loaded on the IO dispatcher early in onCreate and null until then. onCreate
     * spins until it is set, and most later code dereferences it with !!.
     */
    internal var appControl: AppControlEntity? = null

    /**
     * Source handed to Print.print. It starts as intent.data and is replaced by the ZPL text cache
     * file, the fileUri extra, the shared stream in the ZPL/CPCL branch, or the PDF file written
     * by takePhotoWebView.
     */
    internal var _uri : Uri? = null

    lateinit var viewModel: MainViewModel

    /**
     * License state: 0 while the check started in onCreate is still running, 1 when accepted, 2
     * when refused. print() goes ahead only on 1, so a print started while the value is still 0
     * takes the sign-in path and closes the app.
     */
    var isLogined: Int = 0

    /**
     * MIME type of the intent, which may be null. The text, image and stream branches split it on
     * '/' and read the parts by index.
     */
    private var type : String? = null

    /**
     * Starting state of the auto-print switch in onCreate; the switch listener keeps it in step
     * with the user's choice.
     */
    private var autoPrint = false

    private val arrayListDiscovered = ArrayList<String>()

    var isPrinterConnected = false
        set(value) {
            field = value

        }

    var isPrintTargetReady = false

    private var printCount: Int = 0

    /**
     * Printer connections passed together to Print.print; those not used by the stored
     * manufacturer stay null or keep an earlier value. print() creates the SDK objects behind
     * connSewoo, connBrother, connSeiko and connSeiko_MPA40 only while they are null and then
     * reuses them. connZebra and connHoneywell get a new connection on each call.
     */
    private var connSewoo : BluetoothPortSewoo? = null
    private var connSeiko: PrinterManager? = null
    private var connSeiko_MPA40: com.brilavik.sdk.mobileprinter.PrinterManager? = null
    private var connBrother: BasePrintNoDialog2? = null
    private var connZebra: Connection? = null
    private var connHoneywell: ConnectionBase? = null

    /**
     * Renderer behind the on-screen preview: showPage, openRendererSaf, updateUi and
     * updateUiforPDF read pages and page counts from it.
     */
    lateinit var pdfRenderer: PdfRenderer
    /**
     * Renderer handed to Print.print. Both renderers are first opened on the blank PDF written in
     * onCreate, so the lateinit fields are set before any branch or closeRenderers touches them.
     */
    lateinit var _pdfRenderer: PdfRenderer
    /**
     * Descriptor of the current print source, passed to Print.print. The intake branches open it
     * read-only; takePhotoWebView reopens it for writing so the WebView PDF goes into a cache
     * file.
     */
    internal var parcelFileDescriptor: ParcelFileDescriptor? = null

    /**
     * Page open on pdfRenderer. PdfRenderer allows one open page at a time, so this page must be
     * closed before another is opened. It is null after closeRenderers.
     */
    private var currentPage: PdfRenderer.Page? = null
    /**
     * Page opened first by openRendererSaf. Nothing in this class changes it, so previews open on
     * the first page.
     */
    private var pageIndex: Int = 0

    /**
     * Set from the "isHTML" extra. When it is true and there is no data URI, htmlURL is loaded in
     * the WebView.
     */
    private var isHTML: Boolean = false

    private var htmlURL : String = "https://formats.example/formats/template-1.htm"

    /**
     * Exposed to page JavaScript as window.WebViewResizer. Each onPageFinished handler calls
     * processHeight with the body's offsetHeight plus the stored footer margin.
     */
    inner class WebViewResizer {
        @JavascriptInterface
        fun processHeight(height: String) {
            // Scales by 1.4 to match the 140 initial scale set on the WebView before link and
            // HTML-string loads; for example "830" gives 1162. A value that is not an integer
            // string makes toInt throw.
            _webViewHeightFromBrowser = (height.toInt() * 1.4 ).toInt()
            Log.e("WebViewResizer", "WebViewResizer: $height"
                    + ", "
                    + "_webViewHeightFromBrowser: $_webViewHeightFromBrowser")
        }
    }

    /**
     * Reads the share intent, prepares the preview and wires the controls. The license check runs
     * in parallel on the IO dispatcher and only writes isLogined, which print() checks later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - 익스텐션 진입!!")

        // The ViewModel is built directly by the application factory's create(), so it is a new
        // instance and is not kept in the activity's ViewModelStore.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(MainViewModel::class.java)

        // Keeps the dialog-themed window from closing when the user touches outside it.
        setFinishOnTouchOutside(false)

        GlobalScope.async(Dispatchers.IO) {
            // The license windows below compare the device clock with stored timestamps, so the
            // check runs only when network-provided time (AUTO_TIME equal to 1) is on. Otherwise
            // isLogined becomes 2 and a toast asks the user to enable it.
            if ( Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME) == 1) {
                val tempELL = viewModel.getLastLoginEntity()

                // With no saved login, jsonLogin(false) checks the company code in the bundled
                // license.json.
                if (tempELL == null) {
                    jsonLogin(false)
                } else if (tempELL.company_code.isNotEmpty()) {
                    // For a saved login with a company code, the print target is cleared first.
                    // The login is then accepted if the email contains '@' and updated_at is less
                    // than 30 days (2,592,000 s) old; for example, 10 days gives 864,000 s and
                    // isLogined 1. Older logins go back through jsonLogin(true).
                    viewModel.updateAppControl_PrintTarget("", "")

                    if (tempELL.email.contains("@") && (System.currentTimeMillis()/1000 - tempELL.updated_at) < 30 * 24 * 60 * 60) {
                        isLogined = 1
                        Log.e(TAG, "로그인 #1 ##################################")
                    } else {
                        jsonLogin(true)
                    }
                } else if (tempELL.company_code.isEmpty() && tempELL.created_at > 0) {
                    // No company code but a creation time: license_type 0 is accepted for 7 days
                    // (604,800 s) from created_at, and license_type 1 for 7 days from updated_at.
                    // An expired type 1 re-registers the device with postDevice and then reruns
                    // jsonLogin; every other case sets isLogined to 2.
                    if (tempELL.email.contains("@") && tempELL.license_type == 0 && (System.currentTimeMillis()/1000 - tempELL.created_at) < 7 * 24 * 60 * 60) {
                        isLogined = 1
                        Log.e(TAG, "Trial #1 ##################################")
                    } else if (tempELL.email.contains("@") && tempELL.license_type == 1 && (System.currentTimeMillis()/1000 - tempELL.updated_at) < 7 * 24 * 60 * 60) {
                        isLogined = 1
                        Log.e(TAG, "로그인 #1 ##################################")
                    } else if (tempELL.email.contains("@") && tempELL.license_type == 1 && (System.currentTimeMillis()/1000 - tempELL.updated_at) >= 7 * 24 * 60 * 60) {
                        // Device details sent with postDevice: maker, model and product, app
                        // version name, ANDROID_ID, OS codename and SDK level, locale as
                        // language-country, time zone id and the stored device name.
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
                                        // The success callback runs on the main thread, and
                                        // jsonLogin blocks inside isOnline, so the call is moved
                                        // back onto the IO dispatcher.
                                        GlobalScope.async(Dispatchers.IO) {
                                            jsonLogin(true)
                                        }
                                    },
                                    { error ->
                                        Log.e(TAG, "$error, ${error.message}")
                                        // A failed device registration counts as a refused
                                        // license.
                                        isLogined = 2
                                    }
                                )
                        )

                    } else {
                        isLogined = 2
                    }
                } else {
                    isLogined = 2
                }
            } else {
                isLogined = 2
                showToast("Please turn on the 'Use network-provided time' on the Android Settings.")
            }
        }

        // When the activity is reopened from the recent-apps list, none of the intent handling
        // below runs; the final else branch starts MainActivity instead.
        if (!wasLaunchedFromRecents()) {
            if (intent.hasExtra("isHTML")) {
                // "isHTML" and "htmlURL" are read only when the "isHTML" extra is present; a
                // missing "htmlURL" keeps the default.
                isHTML = intent.extras!!.getBoolean("isHTML")
                htmlURL = intent.extras!!.getString("htmlURL", htmlURL)

                Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - htmlURL: $htmlURL")
            }

            if (intent.hasExtra("plainText")) {
                // A missing or null string leaves plainText empty, and neither plainText branch
                // accepts an empty value.
                plainText = intent.extras!!.getString("plainText", "")

                Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - plainText: $plainText")
            }

            // A non-null data URI takes priority over every other intake path in the branch chain
            // below.
            _uri = intent.data

            Log.e(TAG, "intent: $intent")

            action = intent.action!!
            type = intent.type

            // Blank PDF that backs the renderers until a shared document is opened
            val tempFile = File.createTempFile("empty", ".pdf", cacheDir)
            val data = "JVBERi0xLjYNJeLjz9MNCjI0IDAgb2JqDTw8L0ZpbHRlci9GbGF0ZURlY29kZS9GaXJzdCA0L0xlbmd0aCAyMTYvTiAxL1R5cGUvT2JqU3RtPj5zdHJlYW0NCmjePI9RS8MwFIX/yn1bi9jepCQ6GYNpFBTEMsW97CVLbjWYNpImmz/fVsXXcw/f/c4SEFarepPTe4iFok8dU09DgtDBQx6TMwT74vaLTE7uSPDUdXM0Xe/73r1FnVwYYEtHR6d9WdY3kX4ipRMV6oojSmxQMoGyac5RLBAXf63p38aGA7XPorLewyvFcYaJile8rB+D/YcwiRdMMGScszO8/IW0MdhsaKKYGA46gXKTr/cUQVY4We/cYMNpnLVeXPJUXHs9fECr7kAFk+eZ5Xr9LcAAfKpQrA0KZW5kc3RyZWFtDWVuZG9iag0yNSAwIG9iag08PC9GaWx0ZXIvRmxhdGVEZWNvZGUvRmlyc3QgNC9MZW5ndGggNDkvTiAxL1R5cGUvT2JqU3RtPj5zdHJlYW0NCmjeslAwULCx0XfOL80rUTDU985MKY42NAIKBsXqh1QWpOoHJKanFtvZAQQYAN/6C60NCmVuZHN0cmVhbQ1lbmRvYmoNMjYgMCBvYmoNPDwvRmlsdGVyL0ZsYXRlRGVjb2RlL0ZpcnN0IDkvTGVuZ3RoIDQyL04gMi9UeXBlL09ialN0bT4+c3RyZWFtDQpo3jJTMFAwVzC0ULCx0fcrzS2OBnENFIJi7eyAIsH6LnZ2AAEGAI2FCDcNCmVuZHN0cmVhbQ1lbmRvYmoNMjcgMCBvYmoNPDwvRmlsdGVyL0ZsYXRlRGVjb2RlL0ZpcnN0IDUvTGVuZ3RoIDEyMC9OIDEvVHlwZS9PYmpTdG0+PnN0cmVhbQ0KaN4yNFIwULCx0XfOzytJzSspVjAyBgoE6TsX5Rc45VdEGwB5ZoZGCuaWRrH6vqkpmYkYogGJRUCdChZgfUGpxfmlRcmpxUAzA4ryk4NTS6L1A1zc9ENSK0pi7ez0g/JLEktSFQz0QyoLUoF601Pt7AACDADYoCeWDQplbmRzdHJlYW0NZW5kb2JqDTIgMCBvYmoNPDwvTGVuZ3RoIDM1MjUvU3VidHlwZS9YTUwvVHlwZS9NZXRhZGF0YT4+c3RyZWFtDQo8P3hwYWNrZXQgYmVnaW49Iu+7vyIgaWQ9Ilc1TTBNcENlaGlIenJlU3pOVGN6a2M5ZCI/Pgo8eDp4bXBtZXRhIHhtbG5zOng9ImFkb2JlOm5zOm1ldGEvIiB4OnhtcHRrPSJBZG9iZSBYTVAgQ29yZSA1LjQtYzAwNSA3OC4xNDczMjYsIDIwMTIvMDgvMjMtMTM6MDM6MDMgICAgICAgICI+CiAgIDxyZGY6UkRGIHhtbG5zOnJkZj0iaHR0cDovL3d3dy53My5vcmcvMTk5OS8wMi8yMi1yZGYtc3ludGF4LW5zIyI+CiAgICAgIDxyZGY6RGVzY3JpcHRpb24gcmRmOmFib3V0PSIiCiAgICAgICAgICAgIHhtbG5zOnBkZj0iaHR0cDovL25zLmFkb2JlLmNvbS9wZGYvMS4zLyIKICAgICAgICAgICAgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIgogICAgICAgICAgICB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIKICAgICAgICAgICAgeG1sbnM6ZGM9Imh0dHA6Ly9wdXJsLm9yZy9kYy9lbGVtZW50cy8xLjEvIj4KICAgICAgICAgPHBkZjpQcm9kdWNlcj5BY3JvYmF0IERpc3RpbGxlciA2LjAgKFdpbmRvd3MpPC9wZGY6UHJvZHVjZXI+CiAgICAgICAgIDx4bXA6Q3JlYXRlRGF0ZT4yMDA2LTAzLTA2VDE1OjA2OjMzLTA1OjAwPC94bXA6Q3JlYXRlRGF0ZT4KICAgICAgICAgPHhtcDpDcmVhdG9yVG9vbD5BZG9iZVBTNS5kbGwgVmVyc2lvbiA1LjIuMjwveG1wOkNyZWF0b3JUb29sPgogICAgICAgICA8eG1wOk1vZGlmeURhdGU+MjAxNi0wNy0xNVQxMDoxMjoyMSswODowMDwveG1wOk1vZGlmeURhdGU+CiAgICAgICAgIDx4bXA6TWV0YWRhdGFEYXRlPjIwMTYtMDctMTVUMTA6MTI6MjErMDg6MDA8L3htcDpNZXRhZGF0YURhdGU+CiAgICAgICAgIDx4bXBNTTpEb2N1bWVudElEPnV1aWQ6ZmYzZGNmZDEtMjNmYS00NzZmLTgzOWEtM2U1Y2FlMmRhMmViPC94bXBNTTpEb2N1bWVudElEPgogICAgICAgICA8eG1wTU06SW5zdGFuY2VJRD51dWlkOjM1OTM1MGIzLWFmNDAtNGQ4YS05ZDZjLTAzMTg2YjRmZmIzNjwveG1wTU06SW5zdGFuY2VJRD4KICAgICAgICAgPGRjOmZvcm1hdD5hcHBsaWNhdGlvbi9wZGY8L2RjOmZvcm1hdD4KICAgICAgICAgPGRjOnRpdGxlPgogICAgICAgICAgICA8cmRmOkFsdD4KICAgICAgICAgICAgICAgPHJkZjpsaSB4bWw6bGFuZz0ieC1kZWZhdWx0Ij5CbGFuayBQREYgRG9jdW1lbnQ8L3JkZjpsaT4KICAgICAgICAgICAgPC9yZGY6QWx0PgogICAgICAgICA8L2RjOnRpdGxlPgogICAgICAgICA8ZGM6Y3JlYXRvcj4KICAgICAgICAgICAgPHJkZjpTZXE+CiAgICAgICAgICAgICAgIDxyZGY6bGk+RGVwYXJ0bWVudCBvZiBKdXN0aWNlIChFeGVjdXRpdmUgT2ZmaWNlIG9mIEltbWlncmF0aW9uIFJldmlldyk8L3JkZjpsaT4KICAgICAgICAgICAgPC9yZGY6U2VxPgogICAgICAgICA8L2RjOmNyZWF0b3I+CiAgICAgIDwvcmRmOkRlc2NyaXB0aW9uPgogICA8L3JkZjpSREY+CjwveDp4bXBtZXRhPgogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgCjw/eHBhY2tldCBlbmQ9InciPz4NCmVuZHN0cmVhbQ1lbmRvYmoNMTEgMCBvYmoNPDwvTWV0YWRhdGEgMiAwIFIvUGFnZUxhYmVscyA2IDAgUi9QYWdlcyA4IDAgUi9UeXBlL0NhdGFsb2c+Pg1lbmRvYmoNMjMgMCBvYmoNPDwvRmlsdGVyL0ZsYXRlRGVjb2RlL0xlbmd0aCAxMD4+c3RyZWFtDQpIiQIIMAAAAAABDQplbmRzdHJlYW0NZW5kb2JqDTI4IDAgb2JqDTw8L0RlY29kZVBhcm1zPDwvQ29sdW1ucyA0L1ByZWRpY3RvciAxMj4+L0ZpbHRlci9GbGF0ZURlY29kZS9JRFs8REI3Nzc1Q0NFMjI3RjZCMzBDNDQwREY0MjIxREMzOTA+PEJGQ0NDRjNGNTdGNjEzNEFCRDNDMDRBOUU0Q0ExMDZFPl0vSW5mbyA5IDAgUi9MZW5ndGggODAvUm9vdCAxMSAwIFIvU2l6ZSAyOS9UeXBlL1hSZWYvV1sxIDIgMV0+PnN0cmVhbQ0KaN5iYgACJjDByGzIwPT/73koF0wwMUiBWYxA4v9/EMHA9I/hBVCxoDOQeH8DxH2KrIMIglFwIpD1vh5IMJqBxPpArHYgwd/KABBgAP8bEC0NCmVuZHN0cmVhbQ1lbmRvYmoNc3RhcnR4cmVmDQo0NTc2DQolJUVPRg0K"
            // Flag 0 is Base64.DEFAULT. Spaces are turned back into '+' before decoding, as in the
            // base64 branch below.
            val binary = Base64.decode(data.replace(" ", "+"), 0)
            // Opening with append false overwrites the temp file before the renderers read it.
            FileOutputStream(tempFile, false).apply { write(binary); flush(); close() }
            // Two renderers on two separate descriptors of the same blank file give both lateinit
            // fields a value before any branch runs. This way closeRenderers and showPage never
            // meet an uninitialized renderer on this path.
            _pdfRenderer = PdfRenderer(contentResolver.openFileDescriptor(Uri.fromFile(tempFile), "r")!!)
            pdfRenderer = PdfRenderer(contentResolver.openFileDescriptor(Uri.fromFile(tempFile), "r")!!)

            GlobalScope.async(Dispatchers.IO) {
                // Fills appControl; the main thread waits for it in the loop below.
                appControl = viewModel.getAppControlPlain()
            }

            // The theme is set before setContentView so the inflated views use the dialog style.
            // enableSlowWholeDocumentDraw must be called before any WebView is created, which
            // happens when setContentView inflates the layout. It lets the WebView draw the whole
            // page rather than only its visible part, which the capture needs.
            setTheme(android.R.style.Theme_Holo_Light_Dialog_NoActionBar_MinWidth)
            WebView.enableSlowWholeDocumentDraw()
            setContentView(R.layout.activity_print_extension)

            // Wait for the app control settings loaded on the IO thread
            while (true) {
                // This loop sleeps the main thread in 100 ms steps until the IO coroutine above
                // has set appControl; everything after it reads appControl with !!.
                if (appControl != null) break
                else Thread.sleep(100)
            }

            findViewById<TextView>(R.id.ext_second_text_view).text = appControl!!.printerModel

            // Shows the connection type from the stored settings: the Bluetooth icon and label, or
            // Wifi for any non-Bluetooth printer.
            if (appControl!!.isBluetooth) {
                findViewById<TextView>(R.id.ext_second_status_text_view).text = "Bluetooth"
                findViewById<ImageView>(R.id.ext_second_image_view).setImageDrawable(ContextCompat.getDrawable(application, R.drawable.ic_noun_bluetooth_1605574_blue))
            } else {
                findViewById<TextView>(R.id.ext_second_status_text_view).text = "Wifi"
                findViewById<ImageView>(R.id.ext_second_image_view).setImageDrawable(ContextCompat.getDrawable(application, R.drawable.ic_wifi_green_24dp))
            }

            findViewById<ProgressBar>(R.id.ext_progress_bar_printer).visibility = View.GONE

            // With auto-print on, the print and cancel buttons are hidden and the progress bar is
            // shown at once, because the branches below call print() without a tap.
            if (appControl!!.isAutoPrint) {
                findViewById<Button>(R.id.ext_fifth_print_button).visibility = View.INVISIBLE
                findViewById<Button>(R.id.ext_fifth_cancel_button).visibility = View.INVISIBLE
                findViewById<ProgressBar>(R.id.ext_progress_bar).visibility = View.VISIBLE
            }

            findViewById<Stepper>(R.id.ext_third_stepper).setOnToggleButtonListener(this)
            // The stepper's limit and the stored copy count are applied in a main-thread
            // coroutine, which runs after onCreate returns; maxValue is set before _value.
            GlobalScope.async(Dispatchers.Main) {
                findViewById<Stepper>(R.id.ext_third_stepper).maxValue = 10
                findViewById<Stepper>(R.id.ext_third_stepper)._value = appControl!!.numberOfcopies
            }

            Log.e(TAG, "type: $type")
            Log.e(TAG, "_uri: $_uri")

            // Branches are tried in this order: a data URI, the isHTML extra, plainText with its
            // type, the fileUri extra, and then shared content without a data URI, chosen by MIME
            // type. Only the first match runs.
            if (_uri != null) {
                // Data URIs whose path has a "printencodedpdf" segment carry the whole PDF,
                // base64-encoded, in the "base64" query parameter.
                if (intent.data!!.pathSegments.contains("printencodedpdf")) {  // base64 encoded PDF passed in the query string
                    val encoded_string = intent.data!!.getQueryParameter("base64")
                    Log.e(TAG, "$encoded_string")

                    val pdfFile = File.createTempFile("temp", ".pdf", cacheDir)
                    // getQueryParameter turns '+' into a space while decoding the query, so spaces
                    // are turned back into '+' before Base64 decoding. A missing parameter makes
                    // the !! throw.
                    val pdfBinary = Base64.decode(encoded_string!!.replace(" ", "+"), 0)
                    FileOutputStream(pdfFile, false).apply { write(pdfBinary); flush(); close() }
                    Log.e(TAG, "#1")
                    // The descriptor stays open in parcelFileDescriptor because Print.print reads
                    // from it later.
                    parcelFileDescriptor = contentResolver.openFileDescriptor(Uri.fromFile(pdfFile), "r")
                    Log.e(TAG, "#2")
                    try {
                        // The also block runs after the new renderer has opened but before it is
                        // assigned, so closeRenderers closes the blank renderers and any open
                        // page. If the file is not a readable PDF, the constructor throws first,
                        // the old renderers stay, and a toast asks the user to check the format.
                        _pdfRenderer = PdfRenderer(parcelFileDescriptor!!).also { closeRenderers() }
                        pdfRenderer = PdfRenderer(parcelFileDescriptor!!)
                    } catch (eais: IOException) {
                        Log.e(TAG, "${eais.message}")

                        showToast("Please check the file format.")
                    }
                    Log.e(TAG, "#3")

                    GlobalScope.async(Dispatchers.IO) {
                        // print() waits until the settings hold a non-empty targetName and takes
                        // the file type from its last three letters, so this name marks the source
                        // as a PDF.
                        viewModel.updateAppControl_PrintTarget("temp.pdf", "./temp.pdf")
                    }

                    // print() returns at once because its work runs in an IO coroutine, so it can
                    // be called here on the main thread.
                    if (appControl!!.isAutoPrint) {
                        Log.e(TAG, "print() 진입@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@22")
                        print()
                    }
                }

            } else if (isHTML) {  // data 가 html 형태로 넘어올 때
                // In HTML mode the WebView gets a size, JavaScript and the WebViewResizer bridge
                // before loading, because the height report needs both the script and the bridge.
                Log.e(TAG, "isHTML 진입!!")

                Log.e(TAG, "웹뷰 #1")

                // Measuring with UNSPECIFIED specs and laying out at the measured size gives the
                // WebView bounds before the first layout pass of the window.
                findViewById<WebView>(R.id.webView).measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                findViewById<WebView>(R.id.webView).layout(0, 0, findViewById<WebView>(R.id.webView).measuredWidth, findViewById<WebView>(R.id.webView).measuredHeight)
                findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_HARDWARE, null)
                // The name "WebViewResizer" must match the window.WebViewResizer object that
                // onPageFinished calls.
                findViewById<WebView>(R.id.webView).addJavascriptInterface(WebViewResizer(), "WebViewResizer")
                findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
                findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
                findViewById<WebView>(R.id.webView).settings.loadsImagesAutomatically = true
                findViewById<WebView>(R.id.webView).settings.textZoom = 100

                // Links load at a 140% initial scale, which the 1.4 factor in processHeight
                // mirrors. Any other text is loaded as HTML markup with an empty base URL and
                // default font sizes of 10.
                if (htmlURL!!.startsWith("http://") || htmlURL!!.startsWith("https://")) {
                    findViewById<WebView>(R.id.webView).setInitialScale(140)
                    findViewById<WebView>(R.id.webView).loadUrl(htmlURL!!)
                } else {
                    findViewById<WebView>(R.id.webView).loadDataWithBaseURL("", htmlURL!!, "text/html", "UTF-8", "")
                    findViewById<WebView>(R.id.webView).settings.defaultFontSize = 10
                    findViewById<WebView>(R.id.webView).settings.defaultFixedFontSize = 10
                }
                Log.e(TAG, "WebViewClient() 직전")

                // Page loading finishes asynchronously, so a client set after the load call still
                // receives onPageFinished. The handler asks the page for its body height plus
                // footerMargin (for example 800 + 30, reported as "830") and then starts
                // takePhotoWebView, which waits for that report.
                findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        view.loadUrl("javascript:window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight + ${appControl!!.footerMargin});")

                        Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - onPageFinished 진입" + " - ${view.height} $url")
                        Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - webView.measuredWidth: ${findViewById<WebView>(R.id.webView).measuredWidth}, webView.measuredHeight: ${findViewById<WebView>(R.id.webView).measuredHeight}")

                        takePhotoWebView()
                    }
                }

            } else if (plainText != "" && type == "application/octet-stream") { // data 가 zpl text 형태로 넘어올 때
                // In ZPL text mode, plainText is written to a cache file so it can be passed on as
                // a descriptor and a file URI, like a shared ZPL file.
                Log.e(TAG, "zpl string - plainText 진입!!")

                val zplFile = File.createTempFile("temp", ".zpl", cacheDir)
                // toByteArray encodes the text as UTF-8; the file is overwritten, not appended to.
                FileOutputStream(zplFile, false).apply { write(plainText!!.toByteArray()); flush(); close() }
                Log.e(TAG, "#1")
                parcelFileDescriptor = contentResolver.openFileDescriptor(Uri.fromFile(zplFile), "r")
                // _uri points at the cache copy, not at the sender's data.
                _uri = Uri.fromFile(zplFile)

                GlobalScope.async(Dispatchers.IO) {
                    viewModel.updateAppControl_PrintTarget("temp.zpl", "./temp.zpl")
                }

                // The UI changes run in a main-thread coroutine after onCreate returns: the print
                // button is enabled and recoloured, the image spinner is hidden, and "ZPL File" is
                // shown instead of a preview.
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
                // HTML string mode works like the isHTML branch, but the content is always markup
                // from plainText, loaded at 140% scale with a software layer.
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

                // Uses the same height report and capture as the isHTML branch; WebViewResizer
                // applies the 1.4 scaling.
                findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView, url: String) {
                        view.loadUrl("javascript:window.WebViewResizer.processHeight(document.querySelector('body').offsetHeight + ${appControl!!.footerMargin});")

                        Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - onPageFinished 진입" + " - ${view.height} $url")
                        Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - webView.measuredWidth: ${findViewById<WebView>(R.id.webView).measuredWidth}, webView.measuredHeight: ${findViewById<WebView>(R.id.webView).measuredHeight}")

                        takePhotoWebView()
                    }
                }

            } else if (intent.hasExtra("fileUri")) { // data 가 file uri 로 넘어올 때
                // In fileUri mode the extra holds a URI string. The file is handled only for
                // ACTION_SEND and only for the three exact type strings below.
                _uri = Uri.parse(intent.extras!!.getString("fileUri"))

                if (action == Intent.ACTION_SEND) {
                    when (type) {
                        "image/*" -> {
                            // For an image, the descriptor is opened for Print.print, and the
                            // preview comes from the URI itself through setImageURI.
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
                            // For a PDF, the renderers are replaced as in the base64 branch; the
                            // main-thread block then opens page 0 for the preview before any
                            // automatic print.
                            parcelFileDescriptor = contentResolver.openFileDescriptor(_uri!!, "r")
                            _pdfRenderer = PdfRenderer(parcelFileDescriptor!!).also { closeRenderers() }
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
                            // For a ZPL file, only the descriptor is opened; there is no preview,
                            // only the "ZPL File" label.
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
                // In shared text mode, EXTRA_TEXT may be a link to a label or PDF, a link to a
                // page, HTML markup, or missing. The logging reads clipData with !!, so the intent
                // must carry clip data.
                Log.e(TAG, "웹뷰 #3")

                Log.e(TAG, "intent.extras: ${intent.extras}")
                Log.e(TAG, "intent.extras: ${intent.clipData}")
                Log.e(TAG, "intent.extras: ${intent.clipData!!.description}")
                Log.e(TAG, "intent.extras: ${intent.clipData!!.itemCount}")
                Log.e(TAG, "intent.extras: ${intent.clipData!!.getItemAt(0).uri}")

                // EXTRA_TEXT may be any CharSequence, so it is turned into a String; a missing
                // extra becomes "".
                val textTempUri = if (intent.extras!!.get(Intent.EXTRA_TEXT) != null) intent.extras!!.get(Intent.EXTRA_TEXT)!!.toString() else ""
                Log.e(TAG, object{}.javaClass.enclosingMethod!!.name + "() - EXTRA_TEXT: $textTempUri")

                // The "extension" is the text after the last '.', lower-cased: a text ending in
                // label.ZPL gives "zpl". Text without a '.' gives the whole text, which falls to
                // the WebView case.
                val t = textTempUri.split(".").last().lowercase(Locale.getDefault())

                when (t) {
                    "prn", "zpl", "cpcl" -> {
                        // Label links only record the zpl target name here.
                        GlobalScope.async(Dispatchers.IO) {
                            viewModel.updateAppControl_PrintTarget("temp.zpl", "./temp.zpl")
                        }
                    }

                    "pdf" -> {
                        // Download the linked PDF into the cache and open it
                        GlobalScope.async(Dispatchers.IO) {
                            // The download runs on the IO dispatcher. Any failure in the download,
                            // the file write or the PDF open shows the format toast, and
                            // return@async ends this coroutine before the target name is recorded
                            // or the preview opened.
                            try {
                                val pdfFile = File.createTempFile("temp", ".pdf", cacheDir)
                                // use closes both streams even when the copy throws.
                                URL(textTempUri).openStream().use { input ->
                                    FileOutputStream(pdfFile).use { output ->
                                        input.copyTo(output)
                                    }
                                }

                                parcelFileDescriptor = contentResolver.openFileDescriptor(Uri.fromFile(pdfFile), "r")
                                // The renderers are replaced as in the base64 branch, here from an
                                // IO thread.
                                _pdfRenderer = PdfRenderer(parcelFileDescriptor!!).also { closeRenderers() }
                                pdfRenderer = PdfRenderer(parcelFileDescriptor!!)
                            } catch (e: Exception) {
                                Log.e(TAG, "${e.message}")
                                showToast("Please check the file format.")
                                return@async
                            }

                            GlobalScope.async(Dispatchers.IO) {
                                viewModel.updateAppControl_PrintTarget("temp.pdf", "./temp.pdf")
                            }

                            // The preview and the automatic print need the main thread, so they
                            // are posted there once the renderers are ready.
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
                        // For web content, the WebView is measured, laid out and given JavaScript
                        // and the WebViewResizer bridge before loading, as in the HTML branches.
                        findViewById<WebView>(R.id.webView).measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
                        findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
                        findViewById<WebView>(R.id.webView).settings.loadsImagesAutomatically = true
                        findViewById<WebView>(R.id.webView).layout(0, 0, findViewById<WebView>(R.id.webView).measuredWidth, findViewById<WebView>(R.id.webView).measuredHeight)
                        findViewById<WebView>(R.id.webView).addJavascriptInterface(WebViewResizer(), "WebViewResizer")
                        findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                        findViewById<WebView>(R.id.webView).settings.textZoom = 100
                        // Links load at 140% scale. An empty text means the content came as a
                        // clip-data URI and is read in; any other text is loaded as HTML markup.
                        if (textTempUri.startsWith("http://") || textTempUri.startsWith("https://")) {
                            findViewById<WebView>(R.id.webView).setInitialScale(140)
                            findViewById<WebView>(R.id.webView).loadUrl(textTempUri)
                        } else if (textTempUri == "") {
                            // No text extra: read the shared content instead
                            val builder = StringBuilder()
                            try {
                                // Reads the first clip item's URI as text. An IOException is only
                                // printed, which leaves whatever was read so far.
                                val iStream = contentResolver.openInputStream(intent!!.clipData!!.getItemAt(0).uri!!)
                                val inputStreamReader = InputStreamReader(iStream)
                                // forEachLine drops the line breaks, so the lines are joined
                                // without separators before being loaded as HTML.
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
                // In image mode the image comes from EXTRA_STREAM. A missing stream leaves tempUri
                // null, and the !! below then throws inside the try and reaches the general catch.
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
                    // FileNotFoundException is caught before the general Exception because it is a
                    // subclass. Both paths clear the print target, show the message in the layout
                    // and reveal the close button.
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
                // In PDF mode without a data URI, the first clip-data item is preferred and
                // EXTRA_STREAM is used otherwise.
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

                // URIs containing the string tested here go through a cache copy first; all others
                // are opened directly.
                if (tempUri.toString().contains("com.salesforce.fieldservice")) {
                    // Copy the shared PDF into the cache before rendering it
                    val pdfFile = File.createTempFile("empty", ".pdf", cacheDir)

                    // tempUri2 is only logged.
                    val tempUri2: Uri? = intent.getParcelableExtra(Intent.EXTRA_STREAM)
                    Log.e(TAG, "tempUri2: $tempUri2")

                    try {
                        // use closes the descriptor once all bytes are read. If reading fails, the
                        // error is only logged and the cache file stays empty.
                        val descriptor = contentResolver.openFileDescriptor(tempUri!!, "r")!!
                        val pdfData = descriptor.use { FileInputStream(it.fileDescriptor).use { fileInputStream -> fileInputStream.readBytes() } }

                        FileOutputStream(pdfFile, false).apply { write(pdfData); flush(); close() }
                    } catch (e: Exception) {
                        Log.e(TAG, "예외: ${e.message}")
                    }

                    // The renderers are replaced from the cache copy as in the base64 branch.
                    parcelFileDescriptor = contentResolver.openFileDescriptor(Uri.fromFile(pdfFile), "r")
                    _pdfRenderer = PdfRenderer(parcelFileDescriptor!!).also { closeRenderers() }
                    pdfRenderer = PdfRenderer(parcelFileDescriptor!!)

                } else {
                    // A SecurityException, which PdfRenderer raises for password-protected files
                    // among other cases, gets its own message; any other failure gets a generic
                    // one. In both cases the old renderers stay in place.
                    try {
                        parcelFileDescriptor = contentResolver.openFileDescriptor(tempUri!!, "r")
                        _pdfRenderer = PdfRenderer(parcelFileDescriptor!!).also { closeRenderers() }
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

                // As in the other PDF branches, the preview opens page 0 in a main-thread
                // coroutine and any auto-print follows it.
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
                // Stream mode for ".../octet-stream" and ".../prn" types: the shared file is used
                // directly as the print source, and its first line decides between CPCL and ZPL.
                if (type!!.split("/")[1] == "octet-stream" || type!!.split("/")[1] == "prn") {  // data 가 zpl/cpcl 파일로 넘어올 때
                    val tempUri = if (intent.extras!!.get(Intent.EXTRA_STREAM) != null) intent.extras!!.get(Intent.EXTRA_STREAM) as Uri else null
                    // _uri and the descriptor point at the sender's stream; a missing EXTRA_STREAM
                    // makes the !! on the next line throw.
                    _uri = tempUri

                    parcelFileDescriptor = contentResolver.openFileDescriptor(tempUri!!, "r")

                    Log.e(TAG, "$type -> ${parcelFileDescriptor!!.fileDescriptor}")
                    Log.e(TAG, "tempUri -> $tempUri")

                    // CPCL files start with "! 0" on the first line
                    var isCPCL = false

                    try {
                        val iStream = contentResolver.openInputStream(_uri!!)
                        val inputStreamReader = InputStreamReader(iStream)
                        // Only the first line is read, and use closes the reader afterwards.
                        val str_temp = BufferedReader(inputStreamReader).use { it.readLine() }

                        // For example, a first line of "! 0 200 200 210 1" marks the file as CPCL.
                        // A null first line (an empty file) or a read error leaves it as ZPL.
                        isCPCL = str_temp != null && str_temp.contains("! 0")
                    } catch (e3: IOException) {
                        e3.printStackTrace()
                    }

                    // The target name carries the file kind, "temp.cpcl" or "temp.zpl"; print()
                    // keeps only the last three letters, "pcl" or "zpl".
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

            // Records the WebView's measured height on each draw until it is non-zero, then
            // removes itself; returning true lets every frame draw.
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

            // The buttons are hidden after print() is started; the exception handler in print()
            // shows them again if printing fails.
            findViewById<Button>(R.id.ext_fifth_print_button).setOnClickListener {
                print()
                findViewById<Button>(R.id.ext_fifth_print_button).visibility = View.INVISIBLE
                findViewById<Button>(R.id.ext_fifth_cancel_button).visibility = View.INVISIBLE
                findViewById<ProgressBar>(R.id.ext_progress_bar).visibility = View.VISIBLE
            }

            // Cancel closes only this activity.
            findViewById<Button>(R.id.ext_fifth_cancel_button).setOnClickListener {
                finish()
            }

            findViewById<Switch>(R.id.ext_fourth_switch).isChecked = autoPrint
            // The lambda parameter autoPrint shadows the field, hence the
            // this@PrintExtensionActivity qualifier below. The new value goes into the field at
            // once, but it is stored in the settings only when the saved login has an email with
            // '@' and is under 30 days old; otherwise isLogined becomes 2.
            findViewById<Switch>(R.id.ext_fourth_switch).setOnCheckedChangeListener { button, autoPrint ->
                GlobalScope.async(Dispatchers.IO) {
                    if (viewModel.getLastLoginEntity() == null) {
                        isLogined = 2
                    } else {
                        if (viewModel.getLastLoginEntity()!!.email.contains("@") && (System.currentTimeMillis() / 1000 - viewModel.getLastLoginEntity()!!.updated_at) < 30 * 24 * 60 * 60) {
                            viewModel.updateAppControl_AutoPrint(autoPrint)
                        } else {
                            isLogined = 2
                        }
                    }
                }
                this@PrintExtensionActivity.autoPrint = autoPrint
            }

            // showPage ignores indices at or past the page count. Going below page 0 is avoided
            // because updateUi disables the previous button on the first page.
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

            // The image spinner stays visible until a branch has its preview ready and hides it.
            findViewById<ProgressBar>(R.id.ext_progress_bar_image).visibility = View.VISIBLE
        } else {
            // A relaunch from the recent-apps list opens MainActivity with a fade instead of
            // handling the old intent.
            GlobalScope.async(Dispatchers.Main) {
                startActivity(Intent(baseContext, MainActivity::class.java))
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }

    /**
     * Closes the open page and both renderers before the activity goes away.
     */
    override fun onDestroy() {
        closeRenderers()
        super.onDestroy()
    }

    /**
     * Closes the open page and both renderers; called once a new renderer has opened, so a file
     * that fails to open leaves the current ones in use.
     */
    private fun closeRenderers() {
        // Each close runs in runCatching so one failure does not stop the rest. isInitialized
        // guards the lateinit renderers, which stay unset when the activity was opened from recent
        // apps.
        runCatching { currentPage?.close() }
        currentPage = null
        if (this::_pdfRenderer.isInitialized) runCatching { _pdfRenderer.close() }
        if (this::pdfRenderer.isInitialized) runCatching { pdfRenderer.close() }
    }

    /**
     * Captures the rendered WebView once the page has reported its height. It runs as a
     * main-thread coroutine, so delay does not block the UI.
     */
    private fun takePhotoWebView() {
        GlobalScope.async(Dispatchers.Main) {

            // A fixed 1 s pause gives the page time to lay out after onPageFinished before polling
            // starts.
            delay(1000)

            Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - takePhotoWebView() 진입 # 0 loop ---> ${findViewById<WebView>(R.id.webView).progress}")

            // Wait until the page has reported its content height
            while (_webViewHeightFromBrowser == 0) {
                Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - takePhotoWebView() 진입 # 1 loop ---> ${findViewById<WebView>(R.id.webView).progress}")
                delay(200)
            }

            Log.e(TAG, "높이: $_webViewHeightFromBrowser, ${appControl!!.openGlMaxTextureSize}, $_webViewHeight ")

            // The capture height is the larger of the reported and measured heights plus 20
            // pixels: reported 1162 and measured 900 give 1182. This is compared with
            // openGlMaxTextureSize (for example 4096) to choose between the bitmap and PDF paths.
            if (_webViewHeightFromBrowser < _webViewHeight) {
                _webViewHeightFromBrowser = _webViewHeight
            }

            _webViewHeightFromBrowser += 20

            // Pages taller than the maximum texture size are printed through a PDF instead of a bitmap
            if (_webViewHeightFromBrowser > appControl!!.openGlMaxTextureSize) {
                Log.e(TAG, "PDF로 뽑기")

                // A uniquely named file in the cache directory receives the PDF. TakePhotoWebViewCallback
                // is handed this same file.
                val file = File.createTempFile("temp", ".pdf", cacheDir)
                // _uri and the descriptor now point at this PDF file, which becomes the print
                // source.
                _uri = Uri.fromFile(file)

                parcelFileDescriptor = contentResolver.openFileDescriptor(_uri!!, "w")

                // PdfView.createWebPrintJob receives the write descriptor and a callback that
                // holds the same file.
                PdfView.createWebPrintJob(this@PrintExtensionActivity, findViewById(R.id.webView), parcelFileDescriptor!!, TakePhotoWebViewCallback(this@PrintExtensionActivity, file))
            } else {
                // Shorter pages go to TakePhotoWriteTask on the IO dispatcher.
                GlobalScope.async(Dispatchers.IO) {
                    TakePhotoWriteTask(this@PrintExtensionActivity).run()

                }
            }
        }
    }

    /**
     * Stores the stepper value through updateAppControl_NumberOfCopies on the IO dispatcher; the
     * log reads appControl with !!.
     */
    override fun onToggleChanged(value: Int) {
        Log.e("$TAG", "${object{}.javaClass.enclosingMethod.name}() - number of copies: $value, appControl: ${appControl!!.numberOfcopies}")

        GlobalScope.async(Dispatchers.IO) {
            viewModel.updateAppControl_NumberOfCopies(value)
        }
    }

    /**
     * Lays the WebView out at its width and the reported page height, then captures it with
     * drawToBitmap. drawToBitmap throws unless the view has been laid out, which is why the layout
     * call comes first.
     */
    fun screenshot3(webView: WebView): Bitmap{
        webView.measure(View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED))

        webView.layout(0, 0, webView.measuredWidth, _webViewHeightFromBrowser)

        val iHeight = _webViewHeightFromBrowser
        val count: Double = ceil(iHeight / 1024.toDouble())

        val bitmap = Bitmap.createBitmap(webView.measuredWidth,
            _webViewHeightFromBrowser, Bitmap.Config.ARGB_8888)

        val bm = webView.drawToBitmap()

        Log.e(TAG, "while문 진입 직전!")

        return bm

    }

    /**
     * Lays the WebView out at the reported page height and draws it through a Canvas into a new
     * ARGB_8888 bitmap of that size. ARGB_8888 takes 4 bytes per pixel, so 1080 × 3000 needs about
     * 13 MB.
     */
    fun screenshot2(webView: WebView): Bitmap {
        webView.measure(View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED))

        Log.e(TAG, "레이아웃 전 - ${webView.height}")

        webView.layout(0, 0, webView.measuredWidth, _webViewHeightFromBrowser)

        Log.e(TAG, "레이아웃 후 - ${webView.height}")

        val bitmap = Bitmap.createBitmap(
            webView.measuredWidth,
            _webViewHeightFromBrowser,
            Bitmap.Config.ARGB_8888
        )

        val bigcanvas = Canvas(bitmap)
        val paint = Paint()

        val iHeight = bitmap.height
        Log.e(TAG, "iHeight: $iHeight, width: ${bitmap.width}, maximum bitmap height: ${bigcanvas.maximumBitmapHeight}")

        bigcanvas.drawBitmap(bitmap, 0f, iHeight.toFloat(), paint)

        webView.draw(bigcanvas)

        return bitmap
    }

    /**
     * Returns the bonded devices whose Bluetooth class is the imaging printer class; the list is
     * empty when none are paired.
     */
    private fun getPairedPrinters() : ArrayList<BluetoothDevice> {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val pairedDevices: Set<BluetoothDevice> = bluetoothAdapter.bondedDevices
        val pairedPrinterDevices: ArrayList<BluetoothDevice> =  ArrayList()

        for (device in pairedDevices) {
            // 1664 (0x680) is the imaging printer device class
            if ((device.bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.IMAGING) &&
                (device.bluetoothClass.deviceClass == 1664)) {
                pairedPrinterDevices.add(device)
            }
        }

        return pairedPrinterDevices
    }

    /**
     * Returns the default adapter, or null when the device has none. A disabled adapter triggers
     * the system enable request, but the method returns at once without waiting for the user's
     * answer.
     */
    private fun getBluetoothAdapter(): BluetoothAdapter? {
        var bluetoothAdapter: BluetoothAdapter? = null

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        if (null != bluetoothAdapter) {
            if (!bluetoothAdapter!!.isEnabled) {
                val enableBTIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                enableBTIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(enableBTIntent)
            }

            return bluetoothAdapter
        } else {
            return null
        }
    }

    /**
     * Resolves a content URI to a file path through the DATA column of a query. It falls back to
     * the URI's own path when the query returns no cursor or the column is missing.
     */
    private fun getRealPathFromURI(contentURI: Uri, type: String): String {
        val result: String
        Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - getRealPathFromURI: $contentURI, ${contentURI.path}")

        val cursor = contentResolver.query(contentURI, null, null, null, null)
        var idx = 0

        if (cursor == null) {
            result = contentURI.path!!
        } else {
                cursor.moveToFirst()

            // Only the part of the type before '/' is used; image, text and application all look
            // up the same DATA column after logging every column.
            when (type.split("/")[0]) {
                    "image" -> {
                        Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - cursor.columnNames: ${cursor.columnNames.asList()}")
                        Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - cursor.position: ${cursor.position}, cursor.columnCount: ${cursor.columnCount}")

                        for (k in 0..(cursor.columnCount -1)) {
                            Log.e("$k ->", "${cursor.getString(k)}")
                        }

                        idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    }
                    "text" -> {
                        Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - cursor.columnNames: ${cursor.columnNames.asList()}")
                        Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - cursor.position: ${cursor.position}, cursor.columnCount: ${cursor.columnCount}")

                        for (k in 0..(cursor.columnCount -1)) {
                            Log.e("$k ->", "${cursor.getString(k)}")
                        }

                        idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    }
                    "application" -> {
                        Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - cursor.columnNames: ${cursor.columnNames.asList()}")
                        Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - cursor.position: ${cursor.position}, cursor.columnCount: ${cursor.columnCount}")

                        for (k in 0..(cursor.columnCount -1)) {
                            Log.e("$k ->", "${cursor.getString(k)}")
                        }

                        idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    }
                }

                Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - idx: ${idx}")

                // Example: a cursor without a DATA column gives idx -1, and the result is
                // contentURI.path.
                result = if (idx < 0) {
                    contentURI.path!!
                } else {
                    cursor.getString(idx)
                }

                cursor.close()
        }

        Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - getRealPathFromURI: $result")

        return result
    }


    /**
     * Opens the first preview page. It expects no page to be open on pdfRenderer, as after
     * closeRenderers, since PdfRenderer throws IllegalStateException when a second page is opened.
     * Only the "pdf" type does anything.
     */
    @Throws(IOException::class)
    internal fun openRendererSaf(context: Context?, type: String) {
        Log.e(TAG, "openRendererSaf() 진입")

        if (context == null) {
            return
        }

        when (type) {
            "image" -> {

            }
            "pdf" -> {
                // A page is opened here because showPage closes currentPage with !! before opening
                // its own; showPage then reopens the same page and renders it.
                currentPage = pdfRenderer!!.openPage(pageIndex)

                updateUiforPDF()

                showPage(pageIndex)
            }
            else -> {

            }
        }
    }

    /**
     * Renders page index into the preview image. Indices at or past the page count are ignored,
     * and negative ones are not checked here. It requires currentPage to be non-null.
     */
    internal fun showPage(index: Int) {
        if (pdfRenderer!!.pageCount <= index) {
            return
        }
        // Close the current page before opening another one.
        currentPage!!.close()

        // Use `openPage` to open a specific page in PDF.
        currentPage = pdfRenderer!!.openPage(index)

        // Page sizes are in points, and the bitmap is twice each side, so a 612 × 792 page renders
        // at 1224 × 1584.
        Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - ${currentPage!!.width}, ${currentPage!!.height}")

        // Important: the destination bitmap must be ARGB (not RGB).
        val bitmap = Bitmap.createBitmap(currentPage!!.width * 2,
            currentPage!!.height * 2, Bitmap.Config.ARGB_8888)

        // Here, we render the page onto the Bitmap.
        // To render a portion of the page, use the second and third parameter. Pass nulls to get
        // the default result.
        // Pass either RENDER_MODE_FOR_DISPLAY or RENDER_MODE_FOR_PRINT for the last parameter.
        currentPage!!.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)

        // Display the page
        findViewById<ImageView>(R.id.ext_sixth_image_view).setImageBitmap(bitmap)
        findViewById<ImageView>(R.id.ext_sixth_image_view).invalidate()

        // updateUi refreshes the page label and the button states for the new page.
        updateUi()
    }

    /**
     * Updates the state of all the control buttons and page index.
     */
    private fun updateUiforPDF() {

        // For a 3-page file at index 2, the label shows "3", previous is enabled and next is
        // disabled.
        val index = currentPage!!.index
        val pageCount = pdfRenderer!!.pageCount
        findViewById<TextView>(R.id.ext_fifth_current_page).text = (index + 1).toString()

        findViewById<Button>(R.id.ext_fifth_previous).isEnabled = index != 0
        findViewById<Button>(R.id.ext_fifth_next).isEnabled = (index + 1) < pageCount
    }

    private fun updateUiForImage() {

        // Images have one page, so the label is fixed at 1 and both navigation buttons are
        // disabled.
        findViewById<TextView>(R.id.ext_fifth_current_page).text = (1).toString()

        findViewById<Button>(R.id.ext_fifth_previous).isEnabled = false
        findViewById<Button>(R.id.ext_fifth_next).isEnabled = false
    }

    private fun updateUi() {
        // Applies the same rules as updateUiforPDF after every page change: previous is disabled
        // on the first page and next on the last.
        val index = currentPage!!.index
        val pageCount = pdfRenderer!!.pageCount

        findViewById<TextView>(R.id.ext_fifth_current_page).text = (index + 1).toString()

        findViewById<Button>(R.id.ext_fifth_previous).isEnabled = index != 0
        findViewById<Button>(R.id.ext_fifth_next).isEnabled = (index + 1) < pageCount
    }

    /**
     * 설정되어 있는 프린터 타겟에 연결한 후 Print 를 통해 출력을 요청합니다.
     * 로그인되어 있지 않으면 안내 메시지를 띄우고 앱을 종료합니다.
     */
    internal fun print() {

        // Runs on the IO dispatcher because the polling, database read and Bluetooth/TCP opens
        // below block; failures are reported through the exception handler.
        GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, e ->
            Log.e(TAG, "print() 예외: ${e.message}")
            // The handler runs on the failing coroutine's thread, so the button reset is posted to
            // the UI thread, while showToast posts its own work.
            showToast("Please check the printer connection.")
            runOnUiThread {
                findViewById<ProgressBar>(R.id.ext_progress_bar).visibility = View.GONE
                findViewById<Button>(R.id.ext_fifth_print_button).visibility = View.VISIBLE
                findViewById<Button>(R.id.ext_fifth_cancel_button).visibility = View.VISIBLE
            }
        }) {
            // Polls the stored settings every 200 ms until targetName is non-empty.
            // getAppControlPlain must return a row, or the !! throws into the handler.
            var appControlRx: AppControlEntity? = null

            Log.e(TAG, "print() 1")
            // 설정값이 로드될 때까지 0.2초 간격으로 대기
            while (true) {
                appControlRx = viewModel.getAppControlPlain()!!
                if (appControlRx.targetName.length == 0) {
                    delay(200)
                } else {
                    break
                }
            }
            Log.e(TAG, "print() 2")

            // Connection set-up depends on Bluetooth versus network and on the stored manufacturer
            // string; a manufacturer without a case gets no connection here.
            if (appControlRx!!.isBluetooth) {
                when (appControlRx.printerManufacturer) {
                    "Zebra Technologies" -> {
                        Log.e(TAG, "print() 3 - ${appControlRx.macAddress}")
                        // A failed Bluetooth open is only logged, and printing continues.
                        try {
                            val tempPairedPrinters = getPairedPrinters()
                            Log.e(TAG, "tempPairedPrinters.size() - ${tempPairedPrinters.size}")
                            tempPairedPrinters.forEach { pairedPrinter ->
                                Log.e(TAG, "${object {}.javaClass.enclosingMethod!!.name}() - 이미 연결되어 있지 않음 !! -> autoConnect 진입!!! - AppControl.isConnected: ${appControlRx.isConnected}, AppControl.isBluetooth: ${appControlRx.isBluetooth}, MAC_ADDRESS: ${appControlRx.macAddress}")
                                Log.e(TAG, "pairedPrinter.address: ${pairedPrinter.address}")
                                if (appControlRx.isBluetooth && appControlRx.macAddress == pairedPrinter.address) {
                                    Log.e(TAG, "pairedPrinter.address == appControlRx!!.macAddress,  ${pairedPrinter.address}")
                                    CustomBluetoothDevice(
                                        pairedPrinter,
                                        appControlRx.printerManufacturer,
                                        appControlRx.printerModel,
                                        appControlRx.printerNickName,
                                        true,
                                        true,
                                        false,
                                        System.currentTimeMillis()
                                    )
                                }
                            }
                            connZebra = BluetoothConnection(appControlRx.macAddress) as Connection
                            connZebra!!.open()
                        } catch (e: ConnectionException) {
                            Log.e(TAG, "지브라 프린터 연결 예외 #0, 에러: ${e.message}")
                        }
                    }
                    "Sewoo" -> {
                        // The SDK instance is fetched once and reused, but connect runs with the
                        // stored MAC address on every print.
                        if (connSewoo == null) {
                            connSewoo = BluetoothPortSewoo.getInstance()
                        }

                        connSewoo!!.connect(appControlRx.macAddress)
                    }
                    "Brother" -> {
                        // Created once. getBluetoothAdapter()!! throws when the device has no
                        // Bluetooth adapter, which ends in the exception handler.
                        if (connBrother == null) {
                            connBrother = PdfPrintNoDialog(this@PrintExtensionActivity) as BasePrintNoDialog2
                            connBrother!!.setBluetoothAdapter(getBluetoothAdapter()!!)
                        }
                    }
                    "Seiko" -> {
                        // The model selects which of the two SDK managers is created; each is
                        // built once and reused. Models that are not listed get neither.
                        when (appControlRx.printerModel) {
                            "RP-E10", "RP-D10", "RP-F10", "RP-FG10", "MP-B20", "MP-B30", "DPU-S245", "DPU-S445" -> {
                                if (connSeiko == null) {
                                    connSeiko = PrinterManager(this@PrintExtensionActivity)
                                }
                            }

                            "MP-A40" -> {
                                if (connSeiko_MPA40 == null) {
                                    connSeiko_MPA40 = com.brilavik.sdk.mobileprinter.PrinterManager(this@PrintExtensionActivity)
                                }
                            }
                        }
                    }
                    "Honeywell" -> {
                        Log.e(TAG, "허니웰 프린터 연결 진입")
                        // PR3 is not connected automatically. The listed models open a Bluetooth
                        // client by MAC address with one retry, and a second failure is only
                        // logged.
                        when (appControlRx.printerModel) {
                            // PR3 는 자동 연결하지 않음
                            "PR3" -> {
                            }
                            "RP3", "RP4", "RL4e", "RL3e", "RP2", "MF4te" -> {
                                try {
                                    connHoneywell = Connection_Bluetooth.createClient(appControlRx.macAddress, false) as ConnectionBase
                                    connHoneywell!!.open()
                                } catch (e: Exception) {
                                    Log.e(TAG, "허니웰 프린터 자동 연결 예외 #1")
                                    try {
                                        connHoneywell = Connection_Bluetooth.createClient(appControlRx.macAddress, false) as ConnectionBase
                                        connHoneywell!!.open()
                                    } catch (e: Exception) {
                                        Log.e(TAG, "허니웰 프린터 자동 연결 예외 발생 -> ${e.message}")
                                    }

                                }
                            }
                        }
                    }
                }
            } else {
                when (appControlRx.printerManufacturer) {
                    "Zebra Technologies" -> {
                        try {
                            // The stored port is text, so a non-numeric value makes toInt throw
                            // into the handler.
                            connZebra = TcpConnection(appControlRx.ip, appControlRx.port.toInt()) as Connection
                            connZebra!!.open()
                        } catch (e: ConnectionException) {
                            Log.e(TAG, "지브라 프린터 연결 예외 #0, 에러: ${e.message}")
                        }
                    }
                    "Honeywell" -> {
                        Log.e(TAG, "허니웰 프린터 연결 진입")
                    }
                    "Brother" -> {
                        // Network mode creates this object without a Bluetooth adapter.
                        if (connBrother == null) {
                            connBrother = PdfPrintNoDialog(this@PrintExtensionActivity) as BasePrintNoDialog2
                        }
                    }
                }
            }

            Log.e(TAG, "프린터 연결 진입 직전")
            // Only an accepted license prints. A refused or still-pending check shows "Please sign
            // in.", and finishAffinity closes this activity and those below it in the task.
            if (isLogined == 1) {
                // selectedFileExt keeps the last three letters of the lower-cased targetName:
                // "temp.pdf" gives "pdf", "temp.png" gives "png" and "temp.cpcl" gives "pcl".
                // maxPageSize is the last '|' entry of pageSizeList, so "2x1|4x6" gives "4x6".
                val info = SelectedPrinterInfo(
                    isFromPrintService = false,
                    selectedManufacturer = appControlRx.printerManufacturer,
                    selectedModel = appControlRx.printerModel,

                    isBluetooth = appControlRx.isBluetooth,
                    isConnected = appControlRx.isConnected,
                    macAddress = appControlRx.macAddress,
                    ipAddress = appControlRx.ip,
                    port = appControlRx.port,

                    selectedFileExt = appControlRx.targetName.lowercase(Locale.getDefault()).takeLast(3),
                    headerMargin = appControlRx.headerMargin,
                    footerMargin = appControlRx.footerMargin,
                    dpi = appControlRx.dpi,
                    pageSize = appControlRx.pageSize,
                    maxPageSize = appControlRx.pageSizeList.split("|").last(),
                    isResize = appControlRx.isResize,
                    isInvertImage = appControlRx.isInvertImage,
                    isReversePrint = appControlRx.isReversePrint,
                    numberOfcopies = appControlRx.numberOfcopies,
                    injectingZplCode = appControlRx.injectingZplCode,
                    rotation = appControlRx.rotation,
                    removingMargin = appControlRx.removingMargin,
                    removingBottomMargin = appControlRx.removingBottomMargin,
                    isFixedLabel = appControlRx.isFixedLabel,
                    fixedLabelWidth = appControlRx.fixedLabelWidth,
                    fixedLabelHeight = appControlRx.fixedLabelHeight,
                    isNoWhiteSpace = appControlRx.isNoWhiteSpace,
                    isPdfPageSelectionEnabled = appControlRx.isEnabledPageSelection,
                    pdfPageSelection = appControlRx.pdfPageSelection
                )

                // Every connection field is passed, null or not. The descriptor, _pdfRenderer and
                // _uri are whatever the intake branch or takePhotoWebView left behind.
                Print.print(
                    applicationContext,
                    parcelFileDescriptor,
                    _pdfRenderer,
                    connZebra,
                    connBrother,
                    connHoneywell,
                    connSewoo,
                    connSeiko,
                    connSeiko_MPA40,
                    _uri,
                    contentResolver,
                    info,
                    printCallBack())
            } else {
                showToast("Please sign in.")
                GlobalScope.async(Dispatchers.IO) {
                }

                finishAffinity()
            }
        }
    }

    /**
     * Blocks its caller while the probe runs; in this class it is called only from jsonLogin,
     * which runs in IO coroutines.
     */
    fun isOnline(): Boolean { // 네트워크 가능 검사

        // 네트워크호스트 체크
        val isOnlineCheck = Ref.IntRef() // 0:대기중, 1:성공, 2:실패
        // The probe (checkOnline) runs on the IO dispatcher and reports back only through
        // isOnlineCheck: 1 for success, 2 for failure, 0 while waiting.
        GlobalScope.async(Dispatchers.IO, block = checkOnline(isOnlineCheck))

        // 결과가 나올 때까지 대기
        while (isOnlineCheck.element == 0) {
            // Blocks the calling thread, polling every 100 ms, until the probe sets the flag to 1
            // or 2. The method returns only once the probe has answered.
            Thread.sleep(100)
        }

        return isOnlineCheck.element == 1
    }

    // 전표인쇄용 도메인 참조정보를 json에서 기록
    @Throws(PackageManager.NameNotFoundException::class)
    fun jsonLogin(isExistLastLogin: Boolean) {

        // A missing or unreadable license.json is logged and leaves jsonString null.
        val jsonString: String? = try {
            assets.open("license.json").bufferedReader().use { it.readText() }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }

        // Reads COMPANY_CODE_KEY as a string. An empty code shows "[#101]" and finishes; otherwise
        // the online check follows.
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
            // The serial depends on the SDK level: up to 25 it is Build.SERIAL; from 26 to 28 it
            // is Build.getSerial() when READ_PHONE_STATE is granted and "" otherwise; from 29 on
            // it is the fixed text "Not Applicable".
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

            // For example, codename "REL" and SDK 33 give "Android REL-33".
            val android_version_info ="Android " + android_VersionCodeName + "-" + android_VersionNumber

            Log.e(TAG, "######### ${companyCode.asString}")
            // isOnline is evaluated here for the log, again in the test below and again in the
            // else branch; each call waits for its own probe.
            Log.e(TAG, "######### isOnline() - ${isOnline()}")

            // 인터넷 존재여부
            if (isOnline() && companyCode.asString.isNotEmpty() && companyCode.asString.endsWith("=")) {
                val restService =
                    RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
                // The company code is looked up only when the device is online and the code ends
                // with '='. The result goes to PrintExtensionActivityDispose2Handler with the
                // device details, with the serial wrapped in a Ref.ObjectRef. Errors show a
                // "[#503]" toast.
                val rx_return = restService
                    .getCompanyCode(companyCode.asString)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PrintExtensionActivityDispose2Handler(deviceId, this, deviceText, android_version_info,
                        Ref.ObjectRef<String>().apply { element = deviceSerial }, applicationVersionName, isExistLastLogin), {
                        showToast("${it.message} [#503], $isExistLastLogin")
                        Log.e(TAG, "예외1: ${it.message}")
                    })
                rxDisposable.add(rx_return)
            } else { // 인터넷 부재 또는 조회할 수 없는 회사코드
                // Each failure path calls isLogined = 2 and finishes on the main thread after
                // showing the toast.
                val online = isOnline()
                // Offline shows "[#400]", and online with a code that was not looked up shows
                // "[#100]". Both set isLogined to 2 and finish on the main thread.
                GlobalScope.async(Dispatchers.Main) {
                    isLogined = 2
                    Log.e(TAG, "로그인 실패 #2 ##################################")
                    if (online == false) {
                        showToast("Please check the internet connection. [#400], $isExistLastLogin")
                    } else {
                        showToast("Please sign in. [#100], $isExistLastLogin")
                    }
                    finish()
                }
            }
        } else {
            GlobalScope.async(Dispatchers.Main) {
                isLogined = 2
                Log.e(TAG, "로그인 실패 #3 ##################################")
                showToast("Please sign in. [#101]")
                finish()
            }
        }
    }

    // 최근 앱 목록(히스토리)에서 실행되었는가?
    fun wasLaunchedFromRecents(): Boolean {
        // The infix and binds tighter than == in Kotlin, so the flag bit is masked first: flags
        // with FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY (0x00100000) set give true.
        return intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
    }

    fun showToast(msg: String) {
        // Callable from any thread: the toast is posted to the main dispatcher, and nothing is
        // shown once the activity is destroyed.
        if (!isDestroyed) {
            GlobalScope.async(Dispatchers.Main) {
                val toast = Toast.makeText(this@PrintExtensionActivity, msg, Toast.LENGTH_LONG)
                // The toast is shown near the bottom, 180 px up, and a Handler on the main looper
                // cancels it after 2 s, shorter than LENGTH_LONG.
                toast.setGravity(Gravity.BOTTOM, 0, 180);
                toast.show()
                val handler = Handler()
                handler.postDelayed(Runnable { toast.cancel() }, 2000);
            }
        }
    }

}
