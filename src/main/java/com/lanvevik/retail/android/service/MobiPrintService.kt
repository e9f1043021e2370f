/*
 * Runs as an Android print service that takes PDF print jobs from the system print framework and
 * sends them to a Bluetooth or network label printer through a vendor SDK. onConnected builds the
 * MainViewModel, records the device time and publishes the instance in sInstance.
 * onCreatePrinterDiscoverySession then reloads the app settings and builds the discovery session.
 * For each queued job, onPrintJobQueued checks the network-time setting, the stored last login and
 * Bluetooth, then calls handleHandleQueuedPrintJob, which leads through onPrintJobSent to
 * printService and Print.print. These steps pass data to each other through shared fields (ext,
 * _uri, parcelFileDescriptor, pdfRenderer, the conn* connections), so each field must be set by an
 * earlier step before a later step reads it.
 */
package com.lanvevik.retail.android.service

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.print.PrintJobId
import android.printservice.PrintJob
import android.printservice.PrintService
import android.printservice.PrinterDiscoverySession
import android.provider.Settings
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.domain.SelectedPrinterInfo
import com.lanvevik.retail.android.print.Print
import com.lanvevik.retail.android.printer.brother.BasePrintNoDialog2
import com.lanvevik.retail.android.printer.brother.PdfPrintNoDialog
import com.lanvevik.retail.android.printer.sewoo.BluetoothPortSewoo
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.viewmodel.MainViewModel
import com.brilavik.sdk.thermalprinter.PrinterManager
import com.zebra.sdk.comm.BluetoothConnection
import com.zebra.sdk.comm.Connection
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.comm.TcpConnection
import honeywell.connection.ConnectionBase
import honeywell.connection.Connection_Bluetooth
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray

private const val PRINTER_LANGUAGE_ZPL = "ZPL"

/**
 * The framework calls onConnected first and the per-job callbacks later, all on the main thread;
 * slow work is moved to IO coroutines and results come back through toasts posted to the main
 * dispatcher.
 */
class MobiPrintService : PrintService() {
    companion object {
        /**
         * Written in onConnected under sLock but read without the lock as the Context for toasts;
         * while it is null those toasts are skipped.
         */
        var sInstance: MobiPrintService? = null
        /**
         * Guards only the write of sInstance in onConnected.
         */
        internal val sLock = Any()
    }

    /**
     * Assigned in onConnected; any callback that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: MainViewModel
    /**
     * Set by handleHandleQueuedPrintJob for PDF jobs and passed on by printService, so a job must
     * reach the PDF branch before printService runs.
     */
    lateinit var pdfRenderer: PdfRenderer
    internal var file: File? = null
    /**
     * Settings entity loaded from the view model; most uses apply !!, so a missing record throws a
     * NullPointerException at that point.
     */
    var appControl: AppControlEntity? = null
    /**
     * Seconds since the epoch in UTC, used for the license-time checks in onConnected.
     */
    private var deviceTimeStamp = 0L
    private var _webViewHeight = 0
    /**
     * Height in pixels reported by WebViewResizer.processHeight and used by screenshot2; it stays
     * 0 until the page reports a height.
     */
    private var _webViewHeightFromBrowser = 0
    /**
     * Vendor connections created in printService. Brother and Seiko objects are reused once set,
     * and Sewoo reuses a shared instance. Zebra and RP2/RP4/MF4te Honeywell connections are built
     * again on each call.
     */
    private var connBrother: BasePrintNoDialog2? = null
    private var connHoneywell: ConnectionBase? = null
    private var connSeiko: PrinterManager? = null
    private var connSeiko_MPA40: com.brilavik.sdk.mobileprinter.PrinterManager? = null
    private var connSewoo: BluetoothPortSewoo? = null
    private var connZebra: Connection? = null
    /**
     * Holds the most recent session returned by onCreatePrinterDiscoverySession.
     */
    private var mSession: MobiPrinterDiscoverySession? = null
    private var webView: WebView? = null

    override fun onConnected() {
        Log.e(TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - #1 - onConnected 진입!!")

        // The factory builds a MainViewModel bound to the application, with no activity lifecycle
        // owning it.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(application).create(MainViewModel::class.java)

        // Lets a WebView draw its whole document instead of only the visible area, which
        // screenshot2 needs for bitmaps taller than the screen; the platform requires this call
        // before any WebView is created.
        WebView.enableSlowWholeDocumentDraw()
        // Device time in UTC seconds
        deviceTimeStamp = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis / 1000
        // appControl is filled in asynchronously. onCreatePrinterDiscoverySession loads it again,
        // waiting for it, before building a session.
        GlobalScope.async(Dispatchers.IO) {
            // The license-time update and the settings load run in order on IO, so appControl is
            // read after the update is stored.
            viewModel.updateLicenseIsTimePassed(deviceTimeStamp)
            appControl = viewModel.getAppControlPlain()
            Log.e(TAG, "viewModel.getLeftHour(): ${viewModel.getLeftHour(deviceTimeStamp)}")
            // If no settings record exists, the !! throws inside this Deferred; it is never
            // awaited, so only this coroutine ends.
            Log.e(TAG, "appControl: ${appControl!!.macAddress}")
        }

        // The instance is published right away, while appControl may still be loading on IO.
        synchronized(sLock) {
            sInstance = this
        }
    }

    override fun onDisconnected() {
        Log.e(TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - onDisconnected 진입!!")
    }

    override fun onCreatePrinterDiscoverySession(): PrinterDiscoverySession? {
        // Wait until the app settings are loaded on IO
        appControl = runBlocking(Dispatchers.IO) { viewModel.getAppControlPlain() }

        Log.e(TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - #2 - onCreatePrinterDiscoverySession 진입!!")
        // The session gets this service, the settings, the view model and the application context.
        val session = MobiPrinterDiscoverySession(this, appControl!!, viewModel, applicationContext)
        mSession = session
        return session
    }

    override fun onRequestCancelPrintJob(printJob: PrintJob) {
        Log.e(TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - -----onRequestCancelPrintJob----->")

        /* Received a request to cancel an active job */
        try {
            // Cancellation is posted to the main dispatcher, so this callback returns before the job is
            // actually cancelled.
            GlobalScope.async(Dispatchers.Main) {
                onPrintJobCancelled(printJob)
            }
        } catch (e: Exception) {
            // Only a failure to launch the coroutine reaches this catch; errors inside
            // onPrintJobCancelled stay in the Deferred.
            Log.e(TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - Couldn't cancel print job: " + printJob + " because: " + e)
        }
    }

    private fun onPrintJobCancelled(printJob: PrintJob) {
        Log.e(TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - -----onPrintJobCancelled----->")
        // Removing a missing key is a no-op, so a second cancel for the same job does no harm to
        // the map.
        mJobs.remove(printJob.id)
        printJob.cancel()
    }

    /**
     * Keyed by PrintJobId; onPrintJobCancelled removes a job's entry before cancelling it.
     */
    private val mJobs: MutableMap<PrintJobId, Int> = HashMap()


    /**
     * Decides whether a queued job may print. If the network time setting is off, it only shows a
     * toast. Otherwise it branches on the stored last login: company accounts, individual trial
     * accounts, individual licensed accounts, or no record. Each allowed branch ends in
     * handleHandleQueuedPrintJob. The job is not started when a branch shows a message instead.
     */
    override fun onPrintJobQueued(printJob: PrintJob) {
        Log.e(TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - onPrintJobQueued 진입!!")

        // printerId!! throws if the job has no printer set.
        Log.e(
            TAG,
            "${printJob.document.data!!.fileDescriptor.valid()}, ${printJob.document.info.contentType}, ${printJob.document.info.dataSize}, " + "${printJob.document.info.name}, ${printJob.document.info.pageCount}, ${printJob.id}, " + "${printJob.info.id}, ${printJob.info.label}, ${printJob.info.printerId!!.localId}"
        )

        // LastLogin check
        GlobalScope.async(Dispatchers.IO) {
            // Check if the network-provided time is used
            if (Settings.Global.getInt(contentResolver, Settings.Global.AUTO_TIME) != 1) {
                // Toasts need the main thread, so they are posted to Dispatchers.Main with
                // sInstance as the Context.
                GlobalScope.async(Dispatchers.Main) {
                    sInstance?.let { Toast.makeText(it, R.string.msg_search_time_by_network, Toast.LENGTH_LONG).show() }
                }
            } else {
                // The last-login record decides which license branch applies; a null record leads
                // to the registration toast at the end.
                val lastLogin = viewModel.getLastLoginEntity()
                if (lastLogin != null) {
                    // For company accounts, an updated_at 31 days old gives 2678400 seconds, which
                    // is not below 2592000, so the job gets the free-option toast instead of
                    // printing.
                    if (lastLogin.company_code.isNotEmpty()) {
                        // Company: valid e-mail and logged in within the last 30 days
                        if (lastLogin.email.contains("@") && (System.currentTimeMillis() / 1000) - lastLogin.updated_at < 2592000L) {
                            //Check Bluetooth On
                            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                            // With no Bluetooth adapter on the device, nothing is shown and the
                            // job is not started.
                            if (null != mBluetoothAdapter) {
                                // When Bluetooth is off, the user sees a toast and enable() is
                                // requested, but this job is not handed on; it has to be queued
                                // again.
                                if (!mBluetoothAdapter!!.isEnabled) {
                                    async(Dispatchers.Main) {
                                        sInstance?.let { Toast.makeText(it, R.string.dialog_message_trial_option_setting_bluetooth_required, Toast.LENGTH_LONG).show() }
                                    }
                                    mBluetoothAdapter!!.enable()
                                } else {
                                    Log.e(
                                        TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - " + "handleHandleQueuedPrintJob(printJob) 시작 직전"
                                    )
                                    // Called from the IO coroutine; handleHandleQueuedPrintJob
                                    // switches to the main dispatcher itself before touching the
                                    // job.
                                    handleHandleQueuedPrintJob(printJob)
                                }
                            }
                        } else {
                            GlobalScope.async(Dispatchers.Main) {
                                sInstance?.let { Toast.makeText(it, R.string.dialog_message_trial_free_option_setting_required, Toast.LENGTH_LONG).show() }
                            }
                        }
                    } else if (lastLogin.company_code.isEmpty() && lastLogin.created_at > 0) {
                        // Trial accounts (license_type 0) may print for 604800 seconds after
                        // created_at. For example, an account created 6 days ago gives 518400
                        // seconds and passes.
                        if (lastLogin.email.contains("@") && lastLogin.license_type == 0 && ((System.currentTimeMillis() / 1000) - lastLogin.created_at) < 604800) {
                            // CLIENT - TRIAL
                            //Check Bluetooth On
                            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                            if (null != mBluetoothAdapter) {
                                if (!mBluetoothAdapter!!.isEnabled) {
                                    async(Dispatchers.Main) {
                                        sInstance?.let { Toast.makeText(it, R.string.dialog_message_trial_option_setting_bluetooth_required, Toast.LENGTH_LONG).show() }
                                    }
                                    mBluetoothAdapter!!.enable()
                                } else {
                                    Log.e(
                                        TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - " + "handleHandleQueuedPrintJob(printJob) 시작 직전"
                                    )
                                    handleHandleQueuedPrintJob(printJob)
                                }
                            }
                            // This log line runs even when the adapter is null or disabled and
                            // nothing was printed.
                            Log.e(TAG, "Trial #1 ##################################")
                        } else if (lastLogin.email.contains("@") && lastLogin.license_type == 1 && ((System.currentTimeMillis() / 1000) - lastLogin.updated_at) < 86400) {
                            //Check Bluetooth On
                            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                            // License_type 1 prints directly only while updated_at is less than
                            // 86400 seconds old. The Bluetooth handling matches the trial branch.
                            if (null != mBluetoothAdapter) {
                                if (!mBluetoothAdapter!!.isEnabled) {
                                    async(Dispatchers.Main) {
                                        sInstance?.let { Toast.makeText(it, R.string.dialog_message_trial_option_setting_bluetooth_required, Toast.LENGTH_LONG).show() }
                                    }
                                    mBluetoothAdapter!!.enable()
                                } else {
                                    Log.e(
                                        TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - " + "handleHandleQueuedPrintJob(printJob) 시작 직전"
                                    )
                                    handleHandleQueuedPrintJob(printJob)
                                }
                            }
                            // Licensed accounts at least 604800 seconds since updated_at are
                            // registered with the server again before printing.
                            Log.e(TAG, "로그인 #1 ##################################")
                        } else if (lastLogin.email.contains("@") && lastLogin.license_type == 1 && ((System.currentTimeMillis() / 1000) - lastLogin.updated_at) >= 604800) {
                            // Re-register the device with the server
                            val brand = Build.MANUFACTURER + ", " + Build.MODEL + ", " + Build.PRODUCT
                            // The app's own versionName, sent as the version field of postDevice.
                            val phoneInfo = packageManager.getPackageInfo(packageName, 0).versionName
                            val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                            val device = "Android ${Build.VERSION.CODENAME}-${Build.VERSION.SDK_INT}"

                            // The following values describe the device for the server:
                            // manufacturer, model and product, the SDK codename and level, and
                            // ANDROID_ID.
                            val resti = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
                            // subscribeOn(io) runs the request off the main thread and
                            // observeOn(mainThread) delivers results there, so the toast in the
                            // reject branch can be shown directly.
                            val dispose2 = resti.postDevice(
                                lastLogin.email,
                                brand,
                                device,
                                androidId,
                                "",
                                "com.lanvevik.retail.android",
                                Locale.getDefault().language + "-" + Locale.getDefault().country,
                                "$phoneInfo",
                                getString(R.string.app_name),
                                TimeZone.getDefault().id,
                                appControl!!.deviceName
                            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ licenseCheckInfo ->
                                    val json = Gson().toJson(licenseCheckInfo)
                                    Log.e(TAG, "$json  <-------- Retrofit postDevice()")
                                    // The response is turned into JSON text and read as an array.
                                    // The device is accepted only when the first element has
                                    // result 1 and status 1.
                                    val jObject = JSONArray(json)
                                    if (jObject.getJSONObject(0).getInt("result") == 1 && jObject.getJSONObject(0).getInt("status") == 1) {
                                        Log.e(TAG, "로그인 #2 ##################################")
                                        // Setting updated_at to now moves the account into the
                                        // under-86400-second branch, so later jobs print directly
                                        // for a day.
                                        GlobalScope.launch(Dispatchers.IO) {
                                            val lastLoginEntity = viewModel.getLastLoginEntity()
                                            if (lastLoginEntity != null) {
                                                lastLoginEntity.updated_at = System.currentTimeMillis() / 1000
                                                viewModel.insertLastLogin(lastLoginEntity)
                                            }
                                            Log.e(TAG, "전처리 커넥터 시작 - #5")
                                            // The job only prints after the refreshed record is
                                            // stored.
                                            handleHandleQueuedPrintJob(printJob)
                                        }
                                    } else {
                                        Toast.makeText(this@MobiPrintService, R.string.dialog_message_trial_option_setting_bluetooth_required, Toast.LENGTH_LONG).show()
                                    }
                                }, { throwable: Throwable? ->
                                    Log.e(
                                        TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - throwable: " + throwable
                                    )
                                })
                            // The subscription is kept in rxDisposable.
                            rxDisposable.add(dispose2)
                        } else {
                            // Reached for license_type 1 between the two limits, for example
                            // updated_at 3 days ago (259200 s): that is not below 86400 and not at
                            // least 604800. It also covers other license types and e-mails without
                            // '@'.
                            GlobalScope.async(Dispatchers.Main) {
                                sInstance?.let { Toast.makeText(it, R.string.dialog_message_enter_email_once_at_least, Toast.LENGTH_LONG).show() }
                            }
                        }
                    } else {
                        // Company code empty but created_at not above zero.
                        GlobalScope.async(Dispatchers.Main) {
                            sInstance?.let { Toast.makeText(it, R.string.dialog_message_trial_option_setting_bluetooth_required, Toast.LENGTH_LONG).show() }
                        }
                    }
                } else {
                    // No last-login record has been stored.
                    GlobalScope.async(Dispatchers.Main) {
                        sInstance?.let { Toast.makeText(it, R.string.dialog_message_registration_required, Toast.LENGTH_LONG).show() }
                    }
                }
            }
        }
    }


    internal fun handleHandleQueuedPrintJob(printJob: PrintJob) {
        // Runs on the main dispatcher because isQueued, start, info and document of a PrintJob
        // must be used on the main thread.
        GlobalScope.async(Dispatchers.Main) {
            Log.e(
                TAG,
                "${object : Any() {}.javaClass.enclosingMethod!!.name}() - " + "handleHandleQueuedPrintJob 진입, printJob.isQueued: ${printJob.isQueued}"
            )

            // start() is called only while the job is queued, so a job already started keeps its
            // state.
            if (printJob.isQueued) {
                printJob.start()
            }

            val info = printJob.info;
            // The file path comes from the job label. For example, "Print /docs/box.pdf" becomes
            // "/docs/box.pdf".
            val filePath = info.label.replace("Print ", "")
            Log.e(TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - printJob.document: ${printJob.document}")
            Log.e(TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - printJob.document.info: ${printJob.document.info}")
            Log.e(TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - info: $info")
            Log.e(TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - filePath: $filePath")
            // ext is the text after the last dot, "pdf" for the example above; a path without a
            // dot yields the whole string.
            ext = filePath.split(".").last() // 확장자 가져오기
            Log.e(TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - 확장자: $ext")
            Log.e(TAG, "${object : Any() {}.javaClass.enclosingMethod!!.name}() - 토스트 메시지 다음")


            //**********************************************************************************************************************************************
            // PRINT
            //**********************************************************************************************************************************************
            launch(Dispatchers.Main) {
                // Only PDF jobs go on to print; other extensions get no further handling here and
                // the started job is left as it is.
                if (ext.equals("pdf", true)) {
                    // PdfRenderer takes ownership of the job's file descriptor and throws if the
                    // data is not a readable PDF.
                    parcelFileDescriptor = printJob.document.data
                    pdfRenderer = PdfRenderer(parcelFileDescriptor!!)
                    Log.e(TAG, "pdfRenderer: ${pdfRenderer}")
                    // _uri is read later by printService for the stored print target.
                    _uri = Uri.parse(filePath)
                    Log.e(TAG, "${info.label} -> $_uri")

                    onPrintJobSent(filePath, printJob)
                }
            }
        }
    }

    /**
     * Measures the WebView with UNSPECIFIED specs to get its natural width, lays it out to the
     * browser-reported height, and draws it into an ARGB_8888 bitmap. That costs width × height ×
     * 4 bytes, for example 1080 × 5000 ≈ 21.6 MB. createBitmap throws while
     * _webViewHeightFromBrowser is still 0.
     */
    fun screenshot2(webView: WebView): Bitmap {
        webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        webView.layout(0, 0, webView.measuredWidth, _webViewHeightFromBrowser)
        val bitmap = Bitmap.createBitmap(webView.measuredWidth, _webViewHeightFromBrowser, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val iHeight = bitmap.height
        Log.e(TAG, "iHeight: ${iHeight}, maximum bitmap height: ${canvas.maximumBitmapHeight}")
        canvas.drawBitmap(bitmap, 0f, iHeight.toFloat(), paint)
        webView.draw(canvas)
        return bitmap
    }

    @Throws(Exception::class)
    fun printService(address: String, numberOfCopies: Int) {
        Log.e(TAG, "print() 1")
        GlobalScope.async(Dispatchers.IO) {
            Log.e(TAG, "print() 2")
            Log.e(TAG, "print() 3 - _uri!!.path!!: ${_uri!!.path!!}")
            var tempFileName = ""
            // The target file name is set only when the path has a dot, taking the last segment.
            // For example, "/docs/box.pdf" gives "box.pdf"; otherwise it stays empty.
            if (_uri!!.path!!.contains(".")) {
                tempFileName = _uri!!.path!!.split("/").last()
                Log.e(TAG, "print() 3-1 - tempFileName: $tempFileName")
            }
            viewModel.updateAppControl_PrintTarget(tempFileName, _uri!!.path!!)

            Log.e(TAG, "print() 4")
            // The printer row is looked up by address; !! throws if none matches.
            val printer = viewModel.getPrinterPlain(address)!!
            Log.e(TAG, "print() 5")
            // Printer_type 0 opens Bluetooth-addressed connections; type 1 picks the vendor from
            // appControl and uses its ip and port for Zebra.
            when (printer.printer_type) {
                0 -> {
                    when (printer.manufacturer) {
                        "Brother" -> if (null == connBrother) {
                            // Created once and reused. getBluetoothAdapter may open the system
                            // enable screen, and its !! throws on a device without Bluetooth.
                            connBrother = PdfPrintNoDialog(this@MobiPrintService) as BasePrintNoDialog2
                            connBrother!!.setBluetoothAdapter(getBluetoothAdapter()!!)
                        }
                        "Zebra Technologies" -> {
                            Log.e(TAG, "print() 3 - $address")
                            try {
                                // A new connection is built each call; a failed first open is only
                                // logged.
                                connZebra = BluetoothConnection(address)
                                connZebra!!.open()
                            } catch (e: ConnectionException) {
                                Log.e(TAG, "지브라 프린터 연결 예외 #0, 에러: ${e.message}")
                            }
                            Log.e(TAG, "print() 6")
                            Log.e(TAG, "지브라 프린터 연결 #1")
                            // Retry until the Bluetooth connection is up
                            while (!connZebra!!.isConnected) {
                                try {
                                    connZebra!!.open()
                                } catch (e: ConnectionException) {
                                    Log.e(TAG, "지브라 프린터 연결 예외 #2, 에러: ${e.message}")
                                }
                                delay(100)
                            }
                        }

                        "Honeywell" -> {
                            Log.e(TAG, "허니웰 프린터 연결 진입")
                            // PR3 and any unlisted model open no Honeywell connection here.
                            when (printer.printerModel) {
                                "PR3" -> {}
                                "RP2", "RP4", "MF4te" -> try {
                                    // Uses appControl.macAddress, which onPrintJobSent also passed
                                    // in as address. A failed open is retried once, then only
                                    // logged.
                                    connHoneywell = Connection_Bluetooth.createClient(appControl!!.macAddress, false) as ConnectionBase
                                    connHoneywell!!.open()
                                } catch (e: Exception) {
                                    Log.e(TAG, "허니웰 프린터 자동 연결 예외 #1")
                                    try {
                                        connHoneywell = Connection_Bluetooth.createClient(appControl!!.macAddress, false) as ConnectionBase
                                        connHoneywell!!.open()
                                    } catch (e1: Exception) {
                                        Log.e(TAG, "허니웰 프린터 자동 연결 예외 발생 -> " + e1.message)
                                    }
                                }
                            }
                        }

                        "Seiko" -> {
                            // Two Seiko SDK managers cover different models; each is created once
                            // and reused. Unlisted models get none.
                            when (printer.printerModel) {
                                "RP-D10", "RP-E10", "RP-F10", "RP-FG10", "MP-B20", "MP-B30", "DPU-S245", "DPU-S445" -> {
                                    if (null == connSeiko) {
                                        connSeiko = PrinterManager(this@MobiPrintService)
                                    }
                                }
                                "MP-A40" -> if (null == connSeiko_MPA40) {
                                    connSeiko_MPA40 = com.brilavik.sdk.mobileprinter.PrinterManager(this@MobiPrintService)
                                }
                                else -> {}
                            }
                        }

                        "Sewoo" -> {
                            // Sewoo uses a shared instance, but connect runs on every call.
                            if (null == connSewoo) {
                                connSewoo = BluetoothPortSewoo.getInstance()
                            }
                            connSewoo!!.connect(appControl!!.macAddress)
                        }

                        else -> {}
                    }
                }
                // Type 1 chooses the vendor from appControl.printerManufacturer, not from the
                // printer row.
                1 -> when (appControl!!.printerManufacturer) {
                    "Brother" -> if (null == connBrother) {
                        connBrother = PdfPrintNoDialog(this@MobiPrintService) as BasePrintNoDialog2
                    }
                    "Zebra Technologies" -> try {
                        connZebra = TcpConnection(appControl!!.ip, appControl!!.port.toInt())
                        connZebra!!.open()
                    } catch (e: ConnectionException) {
                        Log.e(TAG, "지브라 프린터 연결 예외 #0, 에러: ${e.message}")
                    }

                    "Honeywell" -> Log.e(TAG, "허니웰 프린터 연결 진입")
                    else -> {}
                }
            }
            Log.e(TAG, "프린터 연결 진입 직전 - $address, $viewModel, $parcelFileDescriptor, $pdfRenderer, $connZebra, $connBrother, $connHoneywell, $_uri, $contentResolver")

            val pageSize: String
            // Brother PJ models use page size "4". All others take the last '|'-separated value of
            // the utility record; for example, "2|3|4" gives "4".
            if (printer.manufacturer == "Brother" && printer.printerModel.startsWith("PJ")) {
                pageSize = "4"
            } else {
                pageSize = viewModel.getUtilityPageSizeByModelPlain(printer.manufacturer, printer.printerModel)!!.itemValues.split("|").last()
            }
            Log.e(TAG, "pageSize: $pageSize")

            // Constructor arguments are positional and mix printer-row fields with appControl
            // settings, so their order must match SelectedPrinterInfo. printer_type == 0 is passed
            // as a flag.
            val printerInfo1 = SelectedPrinterInfo(
                true,
                printer.manufacturer,
                printer.printerModel,
                printer.printer_type == 0,
                appControl!!.isConnected,
                appControl!!.macAddress,
                appControl!!.ip,
                appControl!!.port,
                ext,
                appControl!!.headerMargin,
                appControl!!.footerMargin,
                appControl!!.dpi,
                pageSize,
                appControl!!.pageSizeList.split("|").last(),
                true,
                appControl!!.isInvertImage,
                appControl!!.isReversePrint,
                numberOfCopies,
                appControl!!.injectingZplCode,
                appControl!!.rotation,
                appControl!!.removingMargin,
                appControl!!.removingBottomMargin,
                appControl!!.isFixedLabel,
                appControl!!.fixedLabelWidth,
                appControl!!.fixedLabelHeight,
                appControl!!.isNoWhiteSpace,
                appControl!!.isEnabledPageSelection,
                appControl!!.pdfPageSelection
            )

            Log.e(TAG, "프린터 연결 진입 직전 #2")
            val service = this@MobiPrintService
            // Connections not opened for this vendor are passed as null or as left from earlier
            // jobs; PrintServiceCallBack receives this service for reporting the result.
            Print.print(applicationContext,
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
                printerInfo1,
                PrintServiceCallBack(this, service)
            )
        }
    }

    // Print results: the IO parts clear the print target, the Main parts show the text as a toast.
    internal suspend fun successIo() = SuccessUpdate(this)()
    /**
     * Each helper builds an object and calls it at once through its invoke operator, suspending
     * until it finishes.
     */
    internal suspend fun successMain(message: String) = SuccessToast(message)()
    internal suspend fun failureIo() = FailureUpdate(this)()
    internal suspend fun failureMain(message: String) = FailureToast(message)()
    internal suspend fun messageMain(message: String) = MessageToast(message)()

    //**********************************************************************************************************************************************
    //HELPER FUNCTIONS
    //**********************************************************************************************************************************************
    private fun getBluetoothAdapter(): BluetoothAdapter? {
        // Returns the default adapter even when it is disabled, after starting the system enable
        // request without waiting. FLAG_ACTIVITY_NEW_TASK is needed because a service has no task
        // of its own. The result is null on devices without Bluetooth.
        val btAdapter = BluetoothAdapter.getDefaultAdapter()
        if (btAdapter != null) {
            if (!btAdapter.isEnabled) {
                val enableBt = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                enableBt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(enableBt)
            }
        }
        return btAdapter
    }

    /**
     * Exposed to page JavaScript so the page can report its content height.
     */
    inner class WebViewResizer {
        /**
         * Without this annotation the method is not callable from JavaScript.
         */
        @JavascriptInterface
        fun processHeight(height: String) {
            val padding = 1.4
            // The reported height is scaled by 1.4, for example "1000" becomes 1400. Text that is
            // not an integer, such as "1000.5", throws NumberFormatException.
            _webViewHeightFromBrowser = (height.toInt() * padding).toInt()
            Log.e("WebViewResizer", "WebViewResizer: $height, _webViewHeightFromBrowser: $_webViewHeightFromBrowser")
        }
    }

    /**
     * Takes the copy count from the job and prints to appControl's MAC address on IO. With no
     * settings or address, nothing is printed and isSent stays false. url is only logged.
     */
    internal fun onPrintJobSent(url: String, printJob: PrintJob) {
        Log.e(TAG, "onPrintJobSent() 진입 - " + printJob.info.copies)

        val copies = printJob.info.copies
        var address: String? = null
        var isSent = false

        GlobalScope.async(Dispatchers.IO) {
            address = appControl?.macAddress
            if (address != null) {
                Log.e(TAG, "$url -> $address")
                printService(address!!, copies)
                // printService returns as soon as its own coroutine is launched, so isSent means
                // the print was started, not finished.
                isSent = true
            }
            Log.e(TAG, "isSent: $isSent")
        }
    }

    /**
     * Log tag for this service's messages.
     */
    val TAG = "MobiPrintService"

    /**
     * Set per PDF job in handleHandleQueuedPrintJob and read by printService.
     */
    internal var _uri: Uri? = null
    /**
     * Written by the license branches in onPrintJobQueued before the Bluetooth check.
     */
    internal var mBluetoothAdapter: BluetoothAdapter? = null

    /**
     * The current job's document data, also opened by pdfRenderer.
     */
    var parcelFileDescriptor: ParcelFileDescriptor? = null

    /**
     * Extension of the current job's path; it is empty until the first job and passed on to
     * SelectedPrinterInfo.
     */
    internal var ext = ""

    /**
     * Holds the postDevice subscriptions created in onPrintJobQueued.
     */
    private val rxDisposable = CompositeDisposable()
}
