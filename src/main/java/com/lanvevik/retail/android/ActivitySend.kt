/*
 * Receives print content from intents, turns it into a printable file and runs one print job per
 * screen. onCreate clears the stored print target, checks the saved login on a background
 * coroutine, then routes the intent by URI path segment, extras or MIME type. PDF, ZPL and image
 * data are written or opened directly, while HTML and text are loaded into the WebView and
 * captured by takePhotoWebView as a PNG or PDF. Each route stores a print target name, and print()
 * waits for that name, opens the printer connection and calls Print.print only when isLogined is
 * 1.
 */
package com.lanvevik.retail.android

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.ParcelFileDescriptor
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import com.brilavik.sdk.thermalprinter.PrinterManager
import com.google.gson.JsonParser
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.domain.SelectedPrinterInfo
import com.lanvevik.retail.android.print.Print
import com.lanvevik.retail.android.printer.brother.BasePrintNoDialog2
import com.lanvevik.retail.android.printer.brother.PdfPrintNoDialog
import com.lanvevik.retail.android.printer.sewoo.BluetoothPortSewoo
import com.lanvevik.retail.android.restful.DeviceNameResponse
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import com.lanvevik.retail.android.util.PdfView
import com.lanvevik.retail.android.viewmodel.MainViewModel
import com.zebra.sdk.comm.BluetoothConnection
import com.zebra.sdk.comm.Connection
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.comm.TcpConnection
import honeywell.connection.ConnectionBase
import honeywell.connection.Connection_Bluetooth
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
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
import kotlin.io.forEachLine
import kotlin.io.readBytes
import kotlin.text.Regex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref

// Activity that receives PDF, HTML, text, image or ZPL content, loads it into
// the web view or the PDF renderer and sends it to the printer.
class ActivitySend : Activity() {

    internal val TAG : String = "ActivitySend"

    /**
     * Collects the Rx login and device requests started in onCreate and jsonLogin; onDestroy
     * disposes them so their callbacks stop once the activity is gone.
     */
    internal var rxDisposable = CompositeDisposable()
    /**
     * Stored app settings, loaded by the login coroutine in onCreate; null until that load
     * finishes or when no row exists. The page-finished handlers read footerMargin from it and
     * takePhotoWebView reads openGlMaxTextureSize, and both use their plain path while it is null.
     */
    var appControl: AppControlEntity? = null
    /**
     * Descriptor of the content being printed; each input route replaces it, and print() passes
     * whatever it holds at that moment to Print.print. onDestroy closes the one held at that time.
     */
    private var parcelFileDescriptor: ParcelFileDescriptor? = null
    /**
     * Set in onCreate over a built-in empty PDF so it is initialized before print() hands it to
     * Print.print, even for ZPL, PNG or HTML jobs; the PDF routes replace it with a renderer over
     * the received file.
     */
    lateinit var pdfRenderer: PdfRenderer
    /**
     * Created through the AndroidViewModelFactory in onCreate; every read or write of the stored
     * app control and last-login rows goes through it.
     */
    lateinit var viewModel: MainViewModel
    var bitmap: Bitmap? = null
    /**
     * connSeiko, connSeiko_MPA40 and connBrother are created in print() only while null, so a
     * reprint from the same screen reuses them; connZebra and connHoneywell are rebuilt on each
     * print() call that reaches their branch.
     */
    private var connSeiko: PrinterManager? = null
    private var connSeiko_MPA40: com.brilavik.sdk.mobileprinter.PrinterManager? = null
    private var connSewoo: BluetoothPortSewoo? = null
    private var connBrother: BasePrintNoDialog2? = null
    private var connZebra: Connection? = null
    private var connHoneywell: ConnectionBase? = null
    /**
     * MIME type of the launching intent; the ACTION_VIEW route compares its part before the slash
     * for images and its part after the slash for pdf and octet-stream, and the fileUri route
     * compares the whole string.
     */
    var type: String? = null
    /**
     * Login state shared by the login coroutine, onDevicePosted, the Rx login handlers and
     * print(): 0 means not yet decided, 1 allows printing and 2 means not signed in or not
     * licensed. print() reads it once, after the connection step, and treats any value other than
     * 1 as signed out.
     */
    var isLogined: Int = 0

    // below are parameters
    private val PERMISSIONS_REQUEST_READ_PHONE_STATE = 6
    /**
     * Name of an optional intent extra; its value becomes the action of the result broadcast sent
     * by sendBroadcast().
     */
    private val MF_EXTERNAL_API_BROADCAST_TOPIC = "com.mobiprint.mf.external.api.broadcastTopic"
    /**
     * Set from the isHTML extra; when true and no data URI or fileUri extra is given, htmlURL is
     * rendered in the WebView and captured.
     */
    private var isHTML = false
    private var htmlURL: String? = "https://formats.example/formats/sample-1.htm"
    /**
     * Raw ZPL or HTML passed in the plainText extra; the empty string means none was given, and
     * the routing branches test for exactly that value.
     */
    private var plainText: String? = ""
    var action = ""
    /**
     * Content handed to Print.print; starts as the intent's data URI and is replaced by a
     * cache-file URI whenever content is decoded, downloaded or captured.
     */
    private var _uri: Uri? = null
    /**
     * Page height reported by the JavaScript bridge, already multiplied by 1.4; stays 0 until a
     * page reports it. takePhotoWebView compares it with openGlMaxTextureSize to choose PDF or PNG
     * output.
     */
    private var _webViewHeightFromBrowser = 0
    /**
     * WebView height taken by the pre-draw listener in onCreate; takePhotoWebView keeps waiting
     * while it is still 0.
     */
    private var _webViewHeight = 0

    /**
     * Registered in the WebView under the name WebViewResizer so the script injected from
     * onPageFinished can send the page's body height back to the activity.
     */
    inner class WebViewResizer {
        @JavascriptInterface
        fun processHeight(height: String) {
            // Multiplies the CSS height by 1.4, the same factor as the setInitialScale(140) used
            // on the WebView, so "1000" is stored as 1400. A string that is not an integer throws
            // NumberFormatException and leaves the field unchanged. The WebView calls this method
            // on its JavaScript bridge thread, not on the main thread.
            _webViewHeightFromBrowser = (height.toInt() * 1.4).toInt()
            Log.e("WebViewResizer", "WebViewResizer: $height, _webViewHeightFromBrowser: $_webViewHeightFromBrowser")
        }
    }

    /**
     * Order matters here: the stored print target is cleared synchronously first, login runs on a
     * background coroutine, the intent is routed to a loader that ends in print() or in a WebView
     * capture, and the pre-draw listener and buttons are attached last. Most UI updates are posted
     * to Dispatchers.Main and therefore run after onCreate returns.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Must run before any WebView is created in the process, which is why it comes before
        // setContentView; it makes draw() paint the whole page rather than only the visible part,
        // which the bitmap capture in screenshot2 depends on.
        WebView.enableSlowWholeDocumentDraw()
        setContentView(R.layout.activity_send)

        // Keeps the screen on while this screen is showing, so the device does not sleep during a
        // long connection or print.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(this.application).create(
            MainViewModel::class.java)
        // A tap outside the window does not close it, so the job is not dropped by an accidental
        // touch.
        setFinishOnTouchOutside(false)
        // Posted to the main dispatcher, so it runs after onCreate returns; this text and the
        // later status texts appear in the order they were posted, each replacing the previous
        // one.
        GlobalScope.async(Dispatchers.Main) {
            findViewById<TextView>(R.id.activity_send_second_title).setText("Initializing the process...\nPlease keep the dialog on")
        }
        // Blocks the main thread until the stored print target is cleared. print() waits for a
        // non-empty target name, so clearing it first makes it wait for the name this intent's
        // route sets rather than pick up one left from an earlier job.
        runBlocking(Dispatchers.IO) {
            viewModel.updateAppControl_PrintTarget("", "")
        }
        GlobalScope.async(Dispatchers.IO) {
            // Login age below is measured with the device clock, so the check runs only when
            // network-provided time is on; otherwise isLogined becomes 2 and print() later takes
            // the sign-in path.
            if (Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME) == 1) {
                appControl = viewModel!!.getAppControlPlain()
                val lastLogin = viewModel.getLastLoginEntity()
                GlobalScope.async(Dispatchers.Main) {
                    // Without an app control row the bundled client_update page and a reinstall
                    // message replace the normal screen.
                    if (appControl == null) {
                        findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/client_update.html")
                        findViewById<TextView>(R.id.activity_send_second_title).setText("This application version has an error.\nPlease reinstall this app.")
                    }
                }

                // No saved login at all goes to jsonLogin(false), which reads the bundled
                // license.json instead of the stored row.
                if (lastLogin != null) {
                    // A saved company code marks an enterprise login. Ages are computed as current
                    // seconds minus the stored value, so updated_at and created_at must be stored
                    // in epoch seconds.
                    if (lastLogin.company_code.isNotEmpty()) {
                        Log.e(TAG,"######### $lastLogin")
                        Log.e(TAG, "System.currentTimeMillis() : ${System.currentTimeMillis() / 1000}, lastLogin.updated_at: ${lastLogin.updated_at}")
                        // Accepted while the email contains @ and the login was updated less than
                        // 60*60*24*30 = 2,592,000 seconds (30 days) ago; an update 10 days old is
                        // 864,000 seconds and passes, while anything older goes back to the server
                        // through jsonLogin(true).
                        if (lastLogin.email.contains("@")
                            && (System.currentTimeMillis() / 1000) - lastLogin.updated_at < (60 * 60 * 24 * 30)
                        ) {
                            isLogined = 1
                            Log.e(TAG, "로그인 #1 ##################################")
                            GlobalScope.async(Dispatchers.Main) {
                                findViewById<WebView>(R.id.webView).loadUrl("file:///android_asset/connect_successfully_to_thermal_printer_waiting.html")
                            }
                        } else {
                            jsonLogin(true)

                        }
                    } else if (lastLogin.company_code.isEmpty() && lastLogin.created_at > 0) {
                        // Without a company code, license_type 0 is a trial counted from
                        // created_at and license_type 1 is counted from updated_at, each allowed
                        // for 60*60*24*7 = 604,800 seconds (7 days). A trial created 8 days ago is
                        // 691,200 seconds and ends with isLogined = 2, while an expired type 1
                        // login is posted to the server again.
                        if (lastLogin.email.contains("@") && lastLogin.license_type == 0 && ((System.currentTimeMillis() / 1000) - lastLogin.created_at < (60 * 60 * 24 * 7))) {
                            isLogined = 1
                            Log.e(
                                TAG,
                                "Trial #1 ##################################"
                            )
                        } else if (lastLogin.email.contains("@") && lastLogin.license_type == 1 && ((System.currentTimeMillis() / 1000) - lastLogin.updated_at < (60 * 60 * 24 * 7))) {
                            isLogined = 1
                            Log.e(
                                TAG,
                                "로그인 #1 ##################################"
                            )
                        } else if (lastLogin.email.contains("@") && lastLogin.license_type == 1 && ((System.currentTimeMillis() / 1000) - lastLogin.updated_at >= (60 * 60 * 24 * 7))) {
                            // An expired type 1 login re-registers this device; onDevicePosted
                            // then sets isLogined from the server's license_enabled value, so
                            // isLogined stays 0 until that response arrives.
                            var deviceSpec = "${Build.MANUFACTURER}, ${Build.MODEL}, ${Build.PRODUCT}"
                            val version = packageManager.getPackageInfo(packageName, 0).versionName // App Version
                            val androidID = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) // ID

                            var osVersion = "Android ${Build.VERSION.CODENAME}-${Build.VERSION.SDK_INT}"

                            // The request runs on the IO scheduler and its result is delivered on
                            // the main thread, with errors going to LoginErrorHandler. appControl
                            // must already be loaded at this point because its deviceName is
                            // dereferenced with !!.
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
                                    LoginErrorHandler(this@ActivitySend)
                                )
                            // Tracked so onDestroy can dispose the request if the screen closes
                            // before the response arrives.
                            rxDisposable.add(disposable)

                        } else {
                            // Any other combination, such as an email without @ or an unknown
                            // license_type, counts as signed out.
                            isLogined = 2
                        }
                    } else {
                        isLogined = 2
                    }
                } else {
                    jsonLogin(false)
                }

            } else {
                isLogined = 2
                showToast("Please turn on the 'Use network-provided time' on the Android Settings.")
            }
        }
        GlobalScope.async(Dispatchers.Main) {
            findViewById<TextView>(R.id.activity_send_second_title).setText("Start to receiving data...\nPlease keep the dialog on")
        }

        // Each extra is read on its own, so an intent may carry several of them; the routing
        // further down decides which one is actually used.
        if (intent.hasExtra("isHTML")) {
            val extras = intent.extras!!
            isHTML = extras.getBoolean("isHTML")
            // getString gives null for a missing or non-string value, and the isHTML route
            // dereferences htmlURL with !!, so an intent that sets isHTML to true must also carry
            // htmlURL.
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
            // The count may arrive as any type because it is read through toString(); a value that
            // is not an integer or lies outside 1..100 is ignored and the stored number of copies
            // stays as it was. For example "3" stores 3, while "0" or "abc" stores nothing.
            val numberOfCopies = extras.get("numberOfCopies")?.toString()

            val intNumberOfCopies = numberOfCopies?.toIntOrNull() ?: 0
            if(intNumberOfCopies in 1..100) {
                GlobalScope.async(Dispatchers.IO) {
                    viewModel.updateAppControl_NumberOfCopies(intNumberOfCopies)
                }
            }
            Log.e(TAG, "${object{}.javaClass.enclosingMethod.name}() - plainText: $plainText")
        }

        // The data URI, action and type drive the routing below; the launching intent must carry
        // an action, because a null action throws at the !!.
        _uri = intent.data
        action = intent.action!!
        type = intent.type

        // Start with a renderer over the built-in empty PDF.
        val emptyFile = File.createTempFile("empty", ".pdf", cacheDir)
        // The embedded Base64 text is a complete PDF; spaces are turned back into '+' before
        // decoding, the same step used for the query-string payloads below. Writing it to the
        // cache gives PdfRenderer a real file to open.
        val emptyPdf = Base64.decode(Regex(" ").replace("JVBERi0xLjYNJeLjz9MNCjI0IDAgb2JqDTw8L0ZpbHRlci9GbGF0ZURlY29kZS9GaXJzdCA0L0xlbmd0aCAyMTYvTiAxL1R5cGUvT2JqU3RtPj5zdHJlYW0NCmjePI9RS8MwFIX/yn1bi9jepCQ6GYNpFBTEMsW97CVLbjWYNpImmz/fVsXXcw/f/c4SEFarepPTe4iFok8dU09DgtDBQx6TMwT74vaLTE7uSPDUdXM0Xe/73r1FnVwYYEtHR6d9WdY3kX4ipRMV6oojSmxQMoGyac5RLBAXf63p38aGA7XPorLewyvFcYaJile8rB+D/YcwiRdMMGScszO8/IW0MdhsaKKYGA46gXKTr/cUQVY4We/cYMNpnLVeXPJUXHs9fECr7kAFk+eZ5Xr9LcAAfKpQrA0KZW5kc3RyZWFtDWVuZG9iag0yNSAwIG9iag08PC9GaWx0ZXIvRmxhdGVEZWNvZGUvRmlyc3QgNC9MZW5ndGggNDkvTiAxL1R5cGUvT2JqU3RtPj5zdHJlYW0NCmjeslAwULCx0XfOL80rUTDU985MKY42NAIKBsXqh1QWpOoHJKanFtvZAQQYAN/6C60NCmVuZHN0cmVhbQ1lbmRvYmoNMjYgMCBvYmoNPDwvRmlsdGVyL0ZsYXRlRGVjb2RlL0ZpcnN0IDkvTGVuZ3RoIDQyL04gMi9UeXBlL09ialN0bT4+c3RyZWFtDQpo3jJTMFAwVzC0ULCx0fcrzS2OBnENFIJi7eyAIsH6LnZ2AAEGAI2FCDcNCmVuZHN0cmVhbQ1lbmRvYmoNMjcgMCBvYmoNPDwvRmlsdGVyL0ZsYXRlRGVjb2RlL0ZpcnN0IDUvTGVuZ3RoIDEyMC9OIDEvVHlwZS9PYmpTdG0+PnN0cmVhbQ0KaN4yNFIwULCx0XfOzytJzSspVjAyBgoE6TsX5Rc45VdEGwB5ZoZGCuaWRrH6vqkpmYkYogGJRUCdChZgfUGpxfmlRcmpxUAzA4ryk4NTS6L1A1zc9ENSK0pi7ez0g/JLEktSFQz0QyoLUoF601Pt7AACDADYoCeWDQplbmRzdHJlYW0NZW5kb2JqDTIgMCBvYmoNPDwvTGVuZ3RoIDM1MjUvU3VidHlwZS9YTUwvVHlwZS9NZXRhZGF0YT4+c3RyZWFtDQo8P3hwYWNrZXQgYmVnaW49Iu+7vyIgaWQ9Ilc1TTBNcENlaGlIenJlU3pOVGN6a2M5ZCI/Pgo8eDp4bXBtZXRhIHhtbG5zOng9ImFkb2JlOm5zOm1ldGEvIiB4OnhtcHRrPSJBZG9iZSBYTVAgQ29yZSA1LjQtYzAwNSA3OC4xNDczMjYsIDIwMTIvMDgvMjMtMTM6MDM6MDMgICAgICAgICI+CiAgIDxyZGY6UkRGIHhtbG5zOnJkZj0iaHR0cDovL3d3dy53My5vcmcvMTk5OS8wMi8yMi1yZGYtc3ludGF4LW5zIyI+CiAgICAgIDxyZGY6RGVzY3JpcHRpb24gcmRmOmFib3V0PSIiCiAgICAgICAgICAgIHhtbG5zOnBkZj0iaHR0cDovL25zLmFkb2JlLmNvbS9wZGYvMS4zLyIKICAgICAgICAgICAgeG1sbnM6eG1wPSJodHRwOi8vbnMuYWRvYmUuY29tL3hhcC8xLjAvIgogICAgICAgICAgICB4bWxuczp4bXBNTT0iaHR0cDovL25zLmFkb2JlLmNvbS94YXAvMS4wL21tLyIKICAgICAgICAgICAgeG1sbnM6ZGM9Imh0dHA6Ly9wdXJsLm9yZy9kYy9lbGVtZW50cy8xLjEvIj4KICAgICAgICAgPHBkZjpQcm9kdWNlcj5BY3JvYmF0IERpc3RpbGxlciA2LjAgKFdpbmRvd3MpPC9wZGY6UHJvZHVjZXI+CiAgICAgICAgIDx4bXA6Q3JlYXRlRGF0ZT4yMDA2LTAzLTA2VDE1OjA2OjMzLTA1OjAwPC94bXA6Q3JlYXRlRGF0ZT4KICAgICAgICAgPHhtcDpDcmVhdG9yVG9vbD5BZG9iZVBTNS5kbGwgVmVyc2lvbiA1LjIuMjwveG1wOkNyZWF0b3JUb29sPgogICAgICAgICA8eG1wOk1vZGlmeURhdGU+MjAxNi0wNy0xNVQxMDoxMjoyMSswODowMDwveG1wOk1vZGlmeURhdGU+CiAgICAgICAgIDx4bXA6TWV0YWRhdGFEYXRlPjIwMTYtMDctMTVUMTA6MTI6MjErMDg6MDA8L3htcDpNZXRhZGF0YURhdGU+CiAgICAgICAgIDx4bXBNTTpEb2N1bWVudElEPnV1aWQ6ZmYzZGNmZDEtMjNmYS00NzZmLTgzOWEtM2U1Y2FlMmRhMmViPC94bXBNTTpEb2N1bWVudElEPgogICAgICAgICA8eG1wTU06SW5zdGFuY2VJRD51dWlkOjM1OTM1MGIzLWFmNDAtNGQ4YS05ZDZjLTAzMTg2YjRmZmIzNjwveG1wTU06SW5zdGFuY2VJRD4KICAgICAgICAgPGRjOmZvcm1hdD5hcHBsaWNhdGlvbi9wZGY8L2RjOmZvcm1hdD4KICAgICAgICAgPGRjOnRpdGxlPgogICAgICAgICAgICA8cmRmOkFsdD4KICAgICAgICAgICAgICAgPHJkZjpsaSB4bWw6bGFuZz0ieC1kZWZhdWx0Ij5CbGFuayBQREYgRG9jdW1lbnQ8L3JkZjpsaT4KICAgICAgICAgICAgPC9yZGY6QWx0PgogICAgICAgICA8L2RjOnRpdGxlPgogICAgICAgICA8ZGM6Y3JlYXRvcj4KICAgICAgICAgICAgPHJkZjpTZXE+CiAgICAgICAgICAgICAgIDxyZGY6bGk+RGVwYXJ0bWVudCBvZiBKdXN0aWNlIChFeGVjdXRpdmUgT2ZmaWNlIG9mIEltbWlncmF0aW9uIFJldmlldyk8L3JkZjpsaT4KICAgICAgICAgICAgPC9yZGY6U2VxPgogICAgICAgICA8L2RjOmNyZWF0b3I+CiAgICAgIDwvcmRmOkRlc2NyaXB0aW9uPgogICA8L3JkZjpSREY+CjwveDp4bXBtZXRhPgogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgIAogICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgCiAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAgICAKICAgICAgICAgICAgICAgICAgICAgICAgICAgCjw/eHBhY2tldCBlbmQ9InciPz4NCmVuZHN0cmVhbQ1lbmRvYmoNMTEgMCBvYmoNPDwvTWV0YWRhdGEgMiAwIFIvUGFnZUxhYmVscyA2IDAgUi9QYWdlcyA4IDAgUi9UeXBlL0NhdGFsb2c+Pg1lbmRvYmoNMjMgMCBvYmoNPDwvRmlsdGVyL0ZsYXRlRGVjb2RlL0xlbmd0aCAxMD4+c3RyZWFtDQpIiQIIMAAAAAABDQplbmRzdHJlYW0NZW5kb2JqDTI4IDAgb2JqDTw8L0RlY29kZVBhcm1zPDwvQ29sdW1ucyA0L1ByZWRpY3RvciAxMj4+L0ZpbHRlci9GbGF0ZURlY29kZS9JRFs8REI3Nzc1Q0NFMjI3RjZCMzBDNDQwREY0MjIxREMzOTA+PEJGQ0NDRjNGNTdGNjEzNEFCRDNDMDRBOUU0Q0ExMDZFPl0vSW5mbyA5IDAgUi9MZW5ndGggODAvUm9vdCAxMSAwIFIvU2l6ZSAyOS9UeXBlL1hSZWYvV1sxIDIgMV0+PnN0cmVhbQ0KaN5iYgACJjDByGzIwPT/73koF0wwMUiBWYxA4v9/EMHA9I/hBVCxoDOQeH8DxH2KrIMIglFwIpD1vh5IMJqBxPpArHYgwd/KABBgAP8bEC0NCmVuZHN0cmVhbQ1lbmRvYmoNc3RhcnR4cmVmDQo0NTc2DQolJUVPRg0K", "+"), Base64.DEFAULT)
        val emptyOut = FileOutputStream(emptyFile, false)
        emptyOut.write(emptyPdf)
        emptyOut.flush()
        emptyOut.close()
        try {
            // Opening this renderer now keeps pdfRenderer initialized on every route, since
            // print() passes it to Print.print whatever the content type. If it cannot be opened,
            // the catches clear the print target, show an error text and reveal the close button.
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


        // A data URI is used only when no fileUri extra is present. Its path segments pick the
        // payload type in the order zplcode, htmlcode, printencodedpdf, printremotepdf, and any
        // other ACTION_VIEW intent with a type is routed by that MIME type.
        if(_uri != null && !intent.hasExtra("fileUri")) {
        Log.e(TAG, "_uri 진입 - $_uri")

            if(intent.data!!.pathSegments.contains("zplcode")) {
                val zplCode = intent.data!!.getQueryParameter("code")

                // Copies from the query string go through toInt(), so a non-numeric value throws
                // here, while an out-of-range number only shows a toast and keeps the stored
                // count; the same rule is repeated in the three URI routes below.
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
                // Query decoding turns '+' into a space, so spaces are mapped back to '+' before
                // Base64 decoding; without this, a payload containing '+' would decode to
                // different bytes or fail. The code parameter must be present, since it is
                // dereferenced with !!.
                var imgData = Base64.decode(Regex(" ").replace(zplCode!!, "+"), Base64.DEFAULT)
                val out = FileOutputStream(outfile, false)
                out.write(imgData)
                out.flush()
                out.close()
                _uri = Uri.fromFile(outfile)

                parcelFileDescriptor = contentResolver.openFileDescriptor(Uri.fromFile(outfile), "r")


                // The extension is the text after the last dot of the file URI, which is zpl here
                // because createTempFile was given the .zpl suffix.
                val filenameArray = Uri.fromFile(outfile).toString().split(".").toTypedArray()
                val extension = filenameArray[filenameArray.size - 1].lowercase(Locale.getDefault())


                GlobalScope.async(Dispatchers.IO) {
                    // The target name ends in the extension that print() later reads with
                    // takeLast(3), so temp.zpl makes this a zpl job; storing a non-empty name also
                    // ends print()'s wait for a target.
                    viewModel.updateAppControl_PrintTarget("temp.$extension", "./temp.$extension")
                }

                GlobalScope.async(Dispatchers.Main) {
                    findViewById<TextView>(R.id.activity_send_received_data_size).text = "File size: ${outfile.length()}"
                }

                // Called right after the target write is posted; because print() polls the stored
                // target, it still waits for the name if that write has not finished yet.
                print()


            } else if(intent.data!!.pathSegments.contains("htmlcode")) {

                // The HTML payload is decoded to a cache file, read back and loaded into the
                // WebView; printing starts only from onPageFinished through takePhotoWebView, not
                // from this branch.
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
                    // Lines are appended without separators, so the page is rebuilt without its
                    // line breaks; a read error is only printed and leaves whatever was read up to
                    // that point.
                    BufferedReader(InputStreamReader(contentResolver.openInputStream(Uri.fromFile(outfile)))).forEachLine { string ->
                        Log.e(TAG,"읽음: $string" )
                        htmlStr.append(string)
                    }

                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // An UNSPECIFIED measure followed by an explicit layout gives the WebView a size
                // before the page loads, and the software layer type renders it the same way it is
                // later drawn into a bitmap canvas by screenshot2.
                findViewById<WebView>(R.id.webView).measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                findViewById<WebView>(R.id.webView).layout(0, 0, findViewById<WebView>(R.id.webView).measuredWidth, findViewById<WebView>(R.id.webView).measuredHeight)
                findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_SOFTWARE, null)
                findViewById<WebView>(R.id.webView).settings.useWideViewPort = false
                // JavaScript must be enabled for the height script injected in onPageFinished to
                // run and reach WebViewResizer.
                findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
                findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
                findViewById<WebView>(R.id.webView).settings.loadsImagesAutomatically = true
                findViewById<WebView>(R.id.webView).settings.setTextZoom(100)
                // Exposes processHeight to the page under the name the injected script calls.
                findViewById<WebView>(R.id.webView).addJavascriptInterface(WebViewResizer(), "WebViewResizer")

                // A payload that is itself a web address is loaded as a page; anything else is
                // loaded as HTML markup with an empty base URL.
                if(htmlStr.toString().startsWith("http://") || htmlStr.toString().startsWith("https://")) {

                    // The initial scale of 140 percent matches the 1.4 factor processHeight
                    // applies to the reported body height.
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
                            // Asks the page for its body height, adding footerMargin once
                            // appControl is known, and sends it to processHeight. The injected
                            // script runs asynchronously, and takePhotoWebView waits at least one
                            // second after the WebView has a measured height before it reads
                            // _webViewHeightFromBrowser.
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
                        // Printing of web content starts here, after the page reports it has
                        // finished loading, rather than right after the load call.
                        takePhotoWebView()
                    }
                }

            } else if(intent.data!!.pathSegments.contains("printencodedpdf")) {
                // The PDF arrives Base64-encoded in the base64 query parameter, is written to the
                // cache and opened with a PdfRenderer that replaces the empty one from onCreate.
                // Only file and I/O errors are caught here; each resets the target and shows the
                // close button.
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
                    // A file that PdfRenderer cannot parse throws IOException here, which the
                    // second catch below handles with the reload message.
                    pdfRenderer = PdfRenderer(parcelFileDescriptor!!)


                    Log.e(TAG, "#3")
                    GlobalScope.async(Dispatchers.IO) {
                        viewModel.updateAppControl_PrintTarget("temp.pdf", "./temp.pdf")
                    }


                    GlobalScope.async(Dispatchers.Main) {
                        showReceivedDataSize(outfile)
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
                    // The PDF is fetched from the address given in the path parameter.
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
                        // The download runs in its own IO coroutine, so the outer catches only
                        // cover the copies parsing above; download, file and renderer errors land
                        // in the inner catch, and on success print() is called from this IO
                        // coroutine instead of the main thread.
                        try {
                            Log.e(TAG, tempPath.toString())
                            val connection = URL(tempPath).openConnection() as HttpURLConnection
                            connection.connect()
                            val inputStream = connection.inputStream
                            val outfile = File.createTempFile("temp", ".pdf", cacheDir)
                            val out = FileOutputStream(outfile, false)
                            // The whole response body is read into memory and written to the cache
                            // in one call; use closes the input stream afterwards.
                            out.write(inputStream.use { it.readBytes() })
                            out.flush()
                            out.close()
                            connection.disconnect()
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
                        } catch (e: Exception) {
                            Log.e(TAG, e.message.toString())
                            // Already on an IO dispatcher, so the target is cleared directly
                            // rather than through another coroutine.
                            viewModel.updateAppControl_PrintTarget("", "")
                            GlobalScope.async(Dispatchers.Main) {
                                findViewById<TextView>(R.id.activity_send_second_title).text =
                                    "Please load correct file."
                                findViewById<Button>(R.id.activity_send_close_button).visibility =
                                    View.VISIBLE
                                showToast("Please load correct file.")
                            }
                        }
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
                // The part before the slash picks images; for other types the part after the slash
                // decides, so application/pdf splits into [application, pdf] and takes the PDF
                // branch.
                if (action == Intent.ACTION_VIEW && type!!.split("/")[0] == "image") {
                    // Images are passed on as the opened descriptor with a png target name,
                    // whatever their actual encoding.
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
                        // Opening the descriptor and renderer before anything else means a
                        // missing, encrypted or unreadable PDF lands in one of the three catches
                        // before any target is stored.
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

                    // The extension is the text after the last dot of the whole URI; a URI ending
                    // in label.ZPL gives zpl and the target temp.zpl, while a URI with no dot at
                    // all gives the whole URI string in lowercase.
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
            // Without a usable data URI the extras decide, in this order: isHTML, then EXTRA_TEXT
            // with a text type, then plainText as ZPL or as HTML, then the fileUri extra. The
            // first four each require that no fileUri extra is present.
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

                // htmlURL is sorted by prefix: a web address is loaded as a page, a /storage/ path
                // is read as a local HTML file, and anything else is loaded as markup itself with
                // 10-pixel default fonts.
                if (htmlURL!!.startsWith("http://") || htmlURL!!.startsWith("https://")) {

                    findViewById<WebView>(R.id.webView).setInitialScale(140)

                    findViewById<WebView>(R.id.webView).loadUrl(htmlURL!!)

                    GlobalScope.async(Dispatchers.Main) {
                        findViewById<TextView>(R.id.activity_send_received_data_size).text = "URL: $htmlURL"
                    }


                } else if (htmlURL!!.startsWith("/storage/")) {

                    // The local file is read through the content resolver using a file URI, and
                    // its lines are joined without separators.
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
                    // The smaller default font sizes are applied only when the string itself is
                    // loaded as markup, not for pages fetched by address or read from storage.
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
            } else if (plainText == "" && _uri == null && type?.split("/")?.get(0) == "text" && !intent.hasExtra("fileUri")) {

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
                // As in the routes above, printing starts only once the page reports it has
                // finished loading.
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
                // ZPL text is written to a temporary .zpl file as UTF-8 bytes, the default of
                // Kotlin's toByteArray, and sent as a zpl target; the WebView is not involved.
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
                // HTML text is loaded straight into the WebView as markup; the temporary file is
                // written only so its size can be shown.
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
                // The fileUri extra is honoured only for ACTION_SEND; with any other action
                // nothing is loaded or printed.
                val extras = intent.extras!!

                _uri = Uri.parse(extras.getString("fileUri"))
                if(action == Intent.ACTION_SEND) {
                    when(type) {
                        "text/html" -> {
                            var htmlStr = StringBuilder()
                            try {
                                // The shared HTML is read line by line through the content
                                // resolver and joined without separators.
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
                            // There is no separate FileNotFoundException catch here, so a missing
                            // file falls into the general Exception branch with the reload
                            // message.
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
                                // On this route the octet-stream target is always temp.zpl,
                                // whereas the ACTION_VIEW route takes the extension from the URI.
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

        // Records the WebView's measured height at each pre-draw pass until it is non-zero, then
        // removes itself; takePhotoWebView polls that value before capturing. Returning true lets
        // every frame draw.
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
            // Closes this activity and the activities below it in the task that share its
            // affinity.
            finishAffinity()
        }

        // Reprint calls print() again with the current _uri, descriptor, renderer and stored
        // target, so the content is not loaded again.
        findViewById<Button>(R.id.activity_send_reprint_button).setOnClickListener {
            GlobalScope.async(Dispatchers.Main) {
                findViewById<TextView>(R.id.activity_send_second_title).text = "Start to reprint...\nPlease keep the dialog on"
                findViewById<TextView>(R.id.activity_send_received_data_size).text = ""
                hideActionButtons(this@ActivitySend)
            }
            print()
        }
    }

    /**
     * Resets the stored printer-on flag, disposes pending Rx requests and closes the renderer and
     * descriptor. The isInitialized check avoids reading pdfRenderer before it was set, and an
     * IllegalStateException from closing an already closed renderer is only logged.
     */
    override fun onDestroy() {
        Log.e(TAG, object {}.javaClass.enclosingMethod.name+"() - 진입")
        GlobalScope.async (Dispatchers.IO) {
            viewModel.updateAppControl_IsBrotherPrinterOn(false) }
        Log.e(TAG, object {}.javaClass.enclosingMethod.name+"() - isBrotherPrinting = false #2")
        rxDisposable.dispose()
        if (::pdfRenderer.isInitialized) {
            try {
                pdfRenderer.close()
            } catch (e: IllegalStateException) {
                Log.e(TAG, e.message.toString())
            }
        }
        try {
            parcelFileDescriptor?.close()
        } catch (e: IOException) {
            Log.e(TAG, e.message.toString())
        }
        super.onDestroy()
    }

    /**
     * Captures the loaded page once the WebView has a measured height and sends it to print. The
     * wait before capturing grows with that height, and the height reported by the page script
     * decides between PDF and PNG output.
     */
    private fun takePhotoWebView(){
        GlobalScope.async (Dispatchers.Main) {
            // Polls every 200 ms on the main dispatcher; delay suspends rather than blocking the
            // main thread, so the pre-draw listener can still set _webViewHeight.
            while (_webViewHeight  == 0) {
                Log.e(TAG, object {}.javaClass.enclosingMethod.name+"() - takePhotoWebView() 진입 # 0 loop, webView.measuredHeight: ${findViewById<WebView>(R.id.webView).measuredHeight}")
                delay(200)
            }
            Log.e(TAG, object {}.javaClass.enclosingMethod.name+"() - takePhotoWebView() 진입 # 1, webView.measuredHeight: ${findViewById<WebView>(R.id.webView).measuredHeight}")
            val webViewHeight = findViewById<WebView>(R.id.webView).measuredHeight
            // The ranges overlap at their ends and when takes the first match, so 2000 waits 1 s
            // and 5000 waits 2 s; 7000 waits 3 s and anything above 20000, such as 25000, waits 6
            // s. The wait also gives the injected height script time to call processHeight before
            // the comparison below.
            when {
                webViewHeight in (0..2000) -> {
                    delay(1000); }
                webViewHeight in (2000..5000) -> {
                    delay(2000); }
                webViewHeight in (5000..10000) -> {
                    delay(3000); }
                webViewHeight in (10000..15000) -> {
                    delay(4000); }
                webViewHeight in (15000..20000) -> {
                    delay(5000); }
                else -> {
                    delay(6000); }
            }
            Log.e(TAG, "#2")
            // Content taller than appControl's openGlMaxTextureSize is printed through a PDF;
            // anything else, or any content while appControl is not set, is printed as one PNG.
            if(appControl != null && _webViewHeightFromBrowser > appControl!!.openGlMaxTextureSize){
                Log.e(TAG, "PDF로 뽑기")
                // Example: a body 3000 px tall is reported as 4200, so with an
                // openGlMaxTextureSize of 4096 the page goes to a PDF. The cache file is opened
                // for writing and filled by PdfView.createWebPrintJob; this branch does not call
                // print() itself and leaves the next step to PdfViewCallback.
                val file = File.createTempFile("temp", ".pdf", cacheDir)
                _uri = Uri.fromFile(file)
                parcelFileDescriptor = contentResolver.openFileDescriptor(_uri!!, "w")
                PdfView.createWebPrintJob(this@ActivitySend, findViewById<WebView>(R.id.webView), parcelFileDescriptor!!, PdfViewCallback(this@ActivitySend, file))
            // 사진대로 인쇄하기
            }else{
                // createTempFile already creates an empty file, which the stream below overwrites
                // with a PNG of the whole WebView.
                val file = File.createTempFile("temp", ".png", cacheDir)
                Log.e(TAG, "#3")
                if(file.exists()) {
                    file.createNewFile()
                    Log.e(TAG, "#4")
                }
                Log.e(TAG, "#5")
                val fos = FileOutputStream(file, false)
                Log.e(TAG, "#6")
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                screenshot2(findViewById(R.id.webView)).compress(Bitmap.CompressFormat.PNG, 100, fos)
                fos.flush()
                fos.close()
                Log.e(TAG, "#7")
                Log.e(TAG, "#1 ${file.path} ${file.isFile} ${file.name} ${file.length()}")
                _uri = Uri.fromFile(file)
                parcelFileDescriptor = contentResolver.openFileDescriptor(Uri.fromFile(file), "r")
                GlobalScope.async(Dispatchers.IO) {
                    // print() waits until the stored target name is non-empty, so it picks up this
                    // png target even though the write runs in the background.
                    pngPrintTargetUpdate(this@ActivitySend)
                }
                print()
            }
        }
    }
    /**
     * Draws the WebView into a bitmap as tall as its content height times the current scale,
     * rounded to the nearest pixel: a content height of 1000 at scale 1.5 gives 1500. Returns null
     * if creating or drawing the bitmap throws.
     */
    fun screenshot(webView: WebView, scale11:Float): Bitmap? {
        try {
            var pictureHeight: Int = webView.getContentHeight()
            val scale = webView.getScale()
            pictureHeight = (pictureHeight * scale + 0.5).toInt()
            val bitmap = Bitmap.createBitmap(webView.getWidth(), pictureHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            webView.draw(canvas)
            return bitmap
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Re-measures the WebView with no size limit and lays it out at that size, so the bitmap
     * covers the full page rather than the visible window, then draws the view into it. Content
     * outside the visible area is painted only because enableSlowWholeDocumentDraw was called in
     * onCreate.
     */
    fun screenshot2(webView: WebView): Bitmap {
        Log.e(TAG, "${webView.width} ${webView.measuredWidth} ${webView.height} ${webView.measuredHeight} ${webView.contentHeight}")
        lateinit var bitmap: Bitmap
        try{
            webView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(
                    0, View.MeasureSpec.UNSPECIFIED))

            webView.layout(0, 0, webView.measuredWidth, webView.measuredHeight)

            bitmap = Bitmap.createBitmap(webView.measuredWidth, webView.measuredHeight, Bitmap.Config.ARGB_8888)
            try{
                val bigcanvas = Canvas(bitmap)
                val paint = Paint()
                var iHeight = bitmap.height
                bigcanvas.drawBitmap(bitmap, 0f, iHeight.toFloat(), paint)
                webView.draw(bigcanvas)
            }catch(e:Exception){
                Log.e(TAG, e.message.toString())
            }

        }catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
        return bitmap
    }

    private fun getRealPathFromURI(contentURI: Uri): String {
        val result: String
        val cursor: Cursor? = contentResolver.query(contentURI,null, null, null, null)
        if (cursor == null) { // no cursor: fall back to the URI's own path
            result = contentURI.path!!
        } else {
            cursor.moveToFirst()
            val idx: Int = cursor.getColumnIndex("_data")
            result = cursor.getString(idx)
            cursor.close()
        }
        return result
    }

    /**
     * Opens the connection to the selected printer by manufacturer and model, waits for it,
     * and then starts the print job if the user is signed in and the printer is connected.
     */
    internal fun print() {
        // Captured by the IO coroutine below; each connection path that fails sets it to false,
        // which stops the job before Print.print.
        var isPrinterConnected = true

        GlobalScope.async(Dispatchers.Main) {
            findViewById<TextView>(R.id.activity_send_second_title).text = "Connection started...\nPlease keep the dialog on"
        }

        // All connection work runs on an IO coroutine, so print() returns at once and callers such
        // as the reprint button do not wait for the job.
        GlobalScope.async(Dispatchers.IO) {
            Log.e(TAG, "print() 1")

            var appControlRx = viewModel.getAppControlPlain()

            // Wait until a target file has been set
            if(appControlRx!!.targetName == "")
            {
                while(appControlRx!!.targetName == "")
                {
                    kotlinx.coroutines.delay(200)
                    appControlRx = viewModel.getAppControlPlain()
                }
            }

            Log.e(TAG, "print() 2")

            // Network printers: connZebra opens a TCP connection to the stored ip and port, where
            // a non-numeric port throws NumberFormatException and a ConnectionException is only
            // logged; connBrother is created once; the remaining branch only logs. None of these
            // set isPrinterConnected to false.
            if (!appControlRx.isBluetooth) {
                when (appControlRx.printerManufacturer) {
                    "Zebra Technologies" -> {
                        try {
                            connZebra = TcpConnection(appControlRx.ip, Integer.parseInt(appControlRx.port))
                            connZebra!!.open()
                        } catch (e: ConnectionException) {
                            Log.e(TAG, "지브라 프린터 연결 예외 #0, 에러: ${e.message}")
                        }
                    }
                    "Brother" -> {
                        if (connBrother == null) {
                            connBrother = PdfPrintNoDialog(this@ActivitySend)
                        }
                    }
                    "Honeywell" -> {
                        Log.e(TAG, "허니웰 프린터 연결 진입")
                    }
                }
            } else {
                // Bluetooth printers are picked by the stored manufacturer string; a manufacturer
                // that matches no branch opens no connection and still reaches the print check
                // below.
                when (appControlRx.printerManufacturer) {
                    "Zebra Technologies" -> {
                        Log.e(TAG, "print() 3 - ${appControlRx.macAddress}")
                        var count = 0
                        // The stored MAC address must belong to a bonded device that
                        // getPairedPrinters accepts as a printer; otherwise connected stays null
                        // and the user is asked to pair the printer first.
                        val tempPairedPrinters = getPairedPrinters()
                        Log.e(TAG, "tempPairedPrinters.size() - ${tempPairedPrinters.size}")
                        var connected: CustomBluetoothDevice? = null
                        for (pairedPrinter in tempPairedPrinters) {
                            Log.e(
                                TAG,
                                object : Any() {}.javaClass.enclosingMethod!!.name + "() - 이미 연결되어 있지 않음 !! -> autoConnect 진입!!! - AppControl.isConnected: ${appControlRx.isConnected}, AppControl.isBluetooth: ${appControlRx.isBluetooth}, MAC_ADDRESS: ${appControlRx.macAddress}"
                            )
                            Log.e(TAG, "pairedPrinter.address: ${pairedPrinter.address}")
                            if (appControlRx.isBluetooth && appControlRx.macAddress == pairedPrinter.address) {
                                Log.e(
                                    TAG,
                                    "pairedPrinter.address == appControlRx!!.macAddress,  ${pairedPrinter.address}"
                                )
                                connected = CustomBluetoothDevice(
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

                        // At most three failed open attempts: the first open here, then retries
                        // every 100 ms until the connection reports connected or count reaches 3.
                        // Fail, fail, fail gives count 1, 2, 3, the loop breaks and the job is
                        // marked not connected; a success on the second attempt leaves count at 1
                        // and printing goes on.
                        if (connected != null) {
                            try {
                                connZebra =
                                    BluetoothConnection(appControlRx.macAddress)
                                connZebra!!.open()
                            } catch (e: ConnectionException) {
                                Log.e(TAG, "지브라 프린터 연결 예외 #1, 에러: ${e.message}")
                                GlobalScope.async(Dispatchers.Main) {
                                    showConnectionStarted(this@ActivitySend, count)
                                }
                                count++
                            }

                            // Retry opening the connection up to three times
                            while (!connZebra!!.isConnected) {
                                try {
                                    if(count == 3) break
                                    connZebra!!.open()
                                } catch (e: ConnectionException) {
                                    Log.e(TAG, "지브라 프린터 연결 예외 #1, 에러: ${e.message}")
                                    GlobalScope.async(Dispatchers.Main) {
                                        showConnectionStartedRetry(this@ActivitySend, count)
                                    }
                                    count++
                                }

                                kotlinx.coroutines.delay(100)
                            }

                            if (count == 3) {
                                isPrinterConnected = false
                                GlobalScope.async(Dispatchers.Main) {
                                    showConnectionFailed(this@ActivitySend)
                                }
                            }
                        } else {
                            isPrinterConnected = false
                            GlobalScope.async(Dispatchers.Main) {
                                showPairPrinterFirst(this@ActivitySend)
                            }
                        }
                    }
                    "Brother" -> {
                        if (connBrother == null) {
                            connBrother = PdfPrintNoDialog(this@ActivitySend)
                            // The adapter is fetched only when the connection object is first
                            // created; getBluetoothAdapter() returns null on a device without
                            // Bluetooth, which throws at the !!.
                            connBrother!!.setBluetoothAdapter(getBluetoothAdapter()!!)
                        }
                    }
                    "Seiko" -> {
                        // Eight listed models share connSeiko, one further model uses
                        // connSeiko_MPA40, and any other model leaves both unset.
                        when (appControlRx.printerModel) {
                            "RP-D10","RP-E10","RP-F10","DPU-S245",
                            "DPU-S445","RP-FG10","MP-B20","MP-B30"-> {
                                if (connSeiko == null) {
                                    connSeiko = PrinterManager(this@ActivitySend)
                                }
                            }

                            "MP-A40" -> {
                                if (connSeiko_MPA40 == null) {
                                    connSeiko_MPA40 =  com.brilavik.sdk.mobileprinter.PrinterManager(this@ActivitySend)
                                }
                            }
                        }
                    }
                    "Sewoo" -> {
                        // connSewoo holds a shared port instance kept across calls, but connect is
                        // called with the stored MAC address on every print, reprints included.
                        if(connSewoo == null) connSewoo = BluetoothPortSewoo.getInstance()
                        connSewoo!!.connect(appControlRx.macAddress)
                    }
                    "Honeywell" ->
                    {
                        Log.e(TAG, "허니웰 프린터 연결 진입")
                        // One model has an empty branch and opens nothing; six models create a
                        // client for the stored MAC address, retry once after any exception, and
                        // mark the job not connected if the second attempt also fails.
                        when(appControlRx.printerModel)
                        {
                            "PR3"->{
                            }
                            "RP2","RP3","RP4","RL3e","RL4e","MF4te"-> {
                                try {
                                    connHoneywell =
                                            Connection_Bluetooth.createClient(appControlRx.macAddress, false) as ConnectionBase
                                    connHoneywell!!.open()
                                } catch (e : Exception)
                                {
                                    Log.e(TAG, "허니웰 프린터 자동 연결 예외 #1 - ${e.message}")

                                    try {
                                        connHoneywell =
                                                Connection_Bluetooth.createClient(appControlRx.macAddress, false) as ConnectionBase
                                        connHoneywell!!.open()
                                    } catch (e : Exception)
                                    {
                                        Log.e(TAG, "허니웰 프린터 자동 연결 예외 발생 -> ${e.message}")

                                        isPrinterConnected = false
                                        GlobalScope.async(Dispatchers.Main) {
                                            showConnectionFailedRetry(this@ActivitySend)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            try {
                // Wrapped so that a failing toString, such as reading pdfRenderer before it is
                // initialized, is only logged.
                Log.e(TAG, "프린터 연결 진입 직전 - ${viewModel.toString()}, ${parcelFileDescriptor.toString()}, ${pdfRenderer.toString()}, ${connZebra.toString()}, ${connBrother.toString()}, ${connHoneywell.toString()}, ${_uri.toString()}, ${contentResolver.toString()}")
            } catch (e: Exception)
            {
                Log.e(TAG, e.message.toString())
            }

            // Printing starts only when isLogined returns exactly 1 and no connection path
            // reported failure.
            if (isLogined == 1 && isPrinterConnected) {
                var selectedPrinterInfo: SelectedPrinterInfo? = null

                // The file type is the last three lowercase characters of the target name, so
                // temp.pdf gives pdf and temp.png gives png. The page size is the last |-separated
                // entry of pageSizeList: A|B|C gives C, and a list without | gives the whole
                // string.
                selectedPrinterInfo = SelectedPrinterInfo(
                    false,
                    appControlRx.printerManufacturer,
                    appControlRx.printerModel,
                    appControlRx.isBluetooth,
                    appControlRx.isConnected,
                    appControlRx.macAddress,
                    appControlRx.ip,
                    appControlRx.port,
                    appControlRx.targetName.toLowerCase().takeLast(3),
                    appControlRx.headerMargin,
                    appControlRx.footerMargin,
                    appControlRx.dpi,
                    appControlRx.pageSize,
                    appControlRx.pageSizeList.split("|").last(),
                    appControlRx.isResize,
                    appControlRx.isInvertImage,
                    appControlRx.isReversePrint,
                    appControlRx.numberOfcopies,
                    appControlRx.injectingZplCode,
                    appControlRx.rotation,
                    appControlRx.removingMargin,
                    appControlRx.removingBottomMargin,
                    appControlRx.isFixedLabel,
                    appControlRx.fixedLabelWidth,
                    appControlRx.fixedLabelHeight,
                    appControlRx.isNoWhiteSpace,
                    appControlRx.isEnabledPageSelection,
                    appControlRx.pdfPageSelection
                )

                GlobalScope.async(Dispatchers.Main) {
                    showPrintingStarted(this@ActivitySend)
                }

                // Receives every connection field, null or not, together with _uri, the descriptor
                // and the renderer; PrintCallbackImpl is given this activity to receive the
                // result.
                Print.print(
                        applicationContext,
                        parcelFileDescriptor,
                        pdfRenderer,
                        connZebra,
                        connBrother,
                        connHoneywell,
                        connSewoo,
                        connSeiko,
                        connSeiko_MPA40,
                        _uri,
                        contentResolver,
                        selectedPrinterInfo,
                        PrintCallbackImpl(this@ActivitySend)
                )
            } else if (isLogined != 1) {
                // Not signed in: the stored target is reset, the sign-in prompt and a #103 toast
                // are shown, and this activity and those below it with the same affinity are
                // finished.
                GlobalScope.async(Dispatchers.IO) {
                    ResetPrintTargetTask(this@ActivitySend).execute()
                }

                GlobalScope.async(Dispatchers.Main) {
                    showSignInPrompt(this@ActivitySend)
                }

                showToast("Please sign in. [#103]")

                Log.e(TAG, "${isLogined.toString()}, ${isPrinterConnected}")
                finishAffinity()
            } else if (!isPrinterConnected) {
                // A failed connection only shows a toast; the screen stays open.
                showToast("Please check the printer. [#200]")
            }
        }
    }


    // region [Bluetooth Utils] BLUETOOTH - ENABLE/DISABLE
    private fun getBluetoothAdapter(): BluetoothAdapter? {

        // Returns the default adapter, or null on hardware without Bluetooth. When Bluetooth is
        // off, the system enable request is started as a new task and the adapter is returned
        // without waiting for the user's answer, so it may still be disabled.
        val bAdapter = BluetoothAdapter.getDefaultAdapter()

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

        // Keeps only bonded devices whose class marks them as imaging printers, so other paired
        // devices never match a stored printer address.
        val pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();

        val list = ArrayList<BluetoothDevice>()

        for ( device in pairedDevices) {

            if (device.bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.IMAGING &&
                device.bluetoothClass.deviceClass == 1664) { // 1664 (0x680): imaging printer device class
                list.add(device);
            }
        }

        return list
    }
    // endregion [Bluetooth Utils] BLUETOOTH - List of Paired printers

    fun isOnline(): Boolean {
        // Runs activitySendIsOnlineCheck on an IO coroutine and checks its result once a second
        // for up to five seconds, blocking the calling thread with Thread.sleep. Returns true only
        // if the check reported 1 by then; an exception or no answer within about five seconds
        // gives false. Each call starts a new check.
        var isOnline = 0
        GlobalScope.async(Dispatchers.IO) {

            try {
                val onlineCheck = Ref.IntRef()
                activitySendIsOnlineCheck(onlineCheck)
                isOnline = if (onlineCheck.element == 1) {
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
        while (isOnline == 0 && count < 5) {
            count++
            Log.e(TAG, "Thread.sleep - ActivitySend:1327")
            Thread.sleep(1000)
        }
        return if (isOnline == 1) true else false
    }

    /**
     * With a saved login, posts the enterprise login for the stored company code; without one,
     * reads COMPANY_CODE_KEY from the bundled license.json and first asks the server for the
     * company code. Both paths send device details, and a request error shows a coded toast and
     * finishes the activity.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun jsonLogin(isExistLastLogin: Boolean) {

        // onCreate passes true only when a saved login with a non-empty company code exists; an
        // empty company code here sends nothing and leaves isLogined unchanged.
        if (isExistLastLogin) {
            val auth: LastLoginEntity = viewModel.getLastLoginEntity()!!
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

                // The hardware serial depends on the API level: up to 25 it comes from
                // Build.SERIAL, from 26 to 28 from Build.getSerial() only when READ_PHONE_STATE is
                // granted (otherwise it stays empty), and from 29 on it is the fixed text Not
                // Applicable.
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
                    RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)

                // The serial is wrapped in a Ref.ObjectRef so the handler receives a holder it can
                // change; a request error shows a #1502 toast and closes the screen.
                rxDisposable.add(resti.postEnterpriseLogin(
                    auth.company_code, android_id, "com.lanvevik.retail.android"
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        // A registered account posts this device and marks the login; any other
                        // answer closes the screen with #1501.
                        ActivitySendJsonLoginDispose(resti, device_detail, android_version, android_id,
                            Ref.ObjectRef<String>().also { it.element = deviceSerial }, version,
                            this@ActivitySend, isExistLastLogin, auth),
                        { e ->

                            showToast("Please contact admin for license.\n" + e.message + " [#1502], " + isExistLastLogin.toString())
                            Log.e(TAG, "예외6: " + e.message)
                            finish()
                        }
                    )
                )

            }

        } else {

            // Reads the bundled license.json as text; a read error is printed and leaves json
            // null.
            val json: String? = try {
                assets.open("license.json").bufferedReader().use { it.readText() }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }

            // COMPANY_CODE_KEY must be a JSON string; its length decides whether a login is tried
            // at all.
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
                // Each isOnline() call, here and in the condition below, runs a fresh check that
                // can take up to about five seconds.
                Log.e(TAG, "######### isOnline() - " + isOnline())

                // The server lookup needs the device to be online and a non-empty key ending in
                // '='; otherwise the login fails with isLogined set to 2.
                if (isOnline() && tempEncryptedCompanyCode.asString.length > 0 && tempEncryptedCompanyCode.asString.endsWith("=")) {
                    val resti =
                        RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)

                    rxDisposable.add(resti.getCompanyCode(tempEncryptedCompanyCode.asString)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            // The decoded company code goes on to the licence check and the device
                            // post; a refused licence closes the screen there.
                            EnterpriseLoginHandler(android_id, this@ActivitySend, device_detail,
                                android_version, Ref.ObjectRef<String>().also { it.element = deviceSerial },
                                version.toString(), isExistLastLogin),
                            { e ->
                                showToast(e.message + " [#503], " + isExistLastLogin.toString())
                                Log.e(TAG, "예외1: " + e.message)
                                finish()
                            }
                        )
                    )

                } else {

                    // Failure path: isLogined becomes 2, the result broadcast is sent, a #400
                    // toast is shown when offline or a #100 toast otherwise, and the activity
                    // finishes.
                    GlobalScope.async(Dispatchers.Main) {
                        isLogined = 2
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

                // An empty COMPANY_CODE_KEY ends the same way, with a #101 toast.
                GlobalScope.async(Dispatchers.Main) {
                    isLogined = 2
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

    /**
     * Sends the result broadcast only when the launching intent named a topic; the broadcast's
     * action is that topic and its RESULT extra is 0. The inner sendBroadcast(myIntent) is the
     * Context overload that takes an Intent, not this method.
     */
    internal fun sendBroadcast() {
        val intent = intent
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

    /**
     * Calls the package-level uploadHtml on an IO coroutine; the full package qualification
     * selects that function instead of this member.
     */
    fun uploadHtml(file: File) {
        GlobalScope.async(Dispatchers.IO) {
            com.lanvevik.retail.android.uploadHtml(file,this@ActivitySend)
        }
    }

    /**
     * True when the FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY bit is set on the launching intent.
     */
    fun wasLaunchedFromRecents(): Boolean {
        return (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
    }

    /**
     * Does nothing once the activity is destroyed. The toast is built on the main thread, placed
     * 180 pixels above the bottom, and cancelled after 2000 ms by a Handler on the main looper, so
     * it shows for about two seconds even though LENGTH_LONG is requested.
     */
    fun showToast(msg:String) {
        // Set the toast and duration
        if(this.isDestroyed) return
        GlobalScope.async(Dispatchers.Main) {
            var duration = Toast.LENGTH_LONG;
            val toast = Toast.makeText(this@ActivitySend, msg, duration);
            toast.setGravity(Gravity.BOTTOM, 0, 180);
            toast.show();
            val handler = Handler();
            val runnable = object : Runnable {
                override fun run() {
                    toast.cancel();
                }
            }

            handler.postDelayed(runnable, 2000);
        }
    }

    /**
     * Applies the server's device-name response: stores the name and setting flag, then sets
     * isLogined to 1 or 2 from license_enabled.
     */
    fun onDevicePosted(it: DeviceNameResponse) {
        // Runs on an IO coroutine, so the storage updates happen off the main thread; appControl
        // must already be loaded, because its deviceName is dereferenced with !! when the flag is
        // not "1".
        GlobalScope.async(Dispatchers.IO) {
            // The server's device name is stored when flagged or when no name is stored locally yet
            if(it.device_name_flag == "1"){
                viewModel.updateAppControl_DeviceName(it.device_name, it.device_index, it.setting_flag)
            }else{
                if(appControl!!.deviceName == ""){
                    viewModel.updateAppControl_DeviceName(it.device_name, it.device_index, it.setting_flag)
                }else{
                    viewModel.updateAppControl_SettingFlag(it.setting_flag)
                }
            }

            // isLogined 1 means licensed, 2 means not licensed and triggers checkLicense.
            if(it.license_enabled == "1"){
                isLogined = 1
            }else{
                isLogined = 2
                GlobalScope.async(Dispatchers.Main) {
                    checkLicense()
                }
            }
        }
    }

    // The server reports this device's licence as disabled.
    fun checkLicense() {
        DeactivatedTextTask(this).execute()
    }
}
