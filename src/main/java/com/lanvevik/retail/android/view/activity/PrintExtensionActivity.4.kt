package com.lanvevik.retail.android.view.activity

import android.app.Activity
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import android.widget.Button
import android.widget.TextView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.domain.SelectedPrinterInfo
import com.lanvevik.retail.android.print.Print
import com.lanvevik.retail.android.printer.brother.BasePrintNoDialog2
import com.lanvevik.retail.android.printer.brother.PdfPrintNoDialog
import com.lanvevik.retail.android.printer.sewoo.BluetoothPortSewoo
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.ui.Stepper
import com.brilavik.sdk.thermalprinter.PrinterManager
import com.zebra.sdk.comm.BluetoothConnection
import com.zebra.sdk.comm.Connection
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.comm.TcpConnection
import honeywell.connection.ConnectionBase
import honeywell.connection.Connection_Bluetooth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import java.util.Locale

class PrintExtensionActivity : Activity(), Stepper.OnToggleListener {
    var _uri: Uri? = null
    val TAG = PrintExtensionActivity::class.java.simpleName

    var parcelFileDescriptor: ParcelFileDescriptor? = null
    private var currentPage: PdfRenderer.Page? = null

    /**
     * One connection per vendor SDK, kept across print() calls: Sewoo, Brother and Seiko objects
     * are created only while null, while Zebra and Honeywell connections are replaced on each
     * call.
     */
    private var connZebra: Connection? = null
    private var connHoneywell: ConnectionBase? = null
    private var connSewoo: BluetoothPortSewoo? = null
    private var connSeiko: PrinterManager? = null
    private var connSeiko_MPA40: com.brilavik.sdk.mobileprinter.PrinterManager? = null
    private var connBrother: BasePrintNoDialog2? = null

    /**
     * Updates the state of all the control buttons and page index.
     */
    private fun updateUiforPDF() {

        // Throws if no page or renderer is open. The index is zero-based but shown one-based: page
        // index 0 of 3 shows "1" with previous disabled; index 2 disables next.
        val index = currentPage!!.index
        val pageCount = pdfRenderer!!.pageCount
        findViewById<TextView>(R.id.ext_fifth_current_page).text = (index + 1).toString()

        findViewById<Button>(R.id.ext_fifth_previous).isEnabled = index != 0
        findViewById<Button>(R.id.ext_fifth_next).isEnabled = (index + 1) < pageCount
    }

    /**
     * An image is shown as a single page, so the counter is fixed at 1 and both navigation buttons
     * stay disabled.
     */
    private fun updateUiForImage() {

        findViewById<TextView>(R.id.ext_fifth_current_page).text = (1).toString()

        findViewById<Button>(R.id.ext_fifth_previous).isEnabled = false
        findViewById<Button>(R.id.ext_fifth_next).isEnabled = false
    }

    /**
     * Same rules as updateUiforPDF: requires an open page and renderer, shows the index plus one,
     * and enables only the directions that stay in range.
     */
    private fun updateUi() {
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
        // below block; the returned Deferred is never awaited, so failures stay inside this
        // coroutine.
        GlobalScope.async(Dispatchers.IO) {
            var appControlRx: AppControlEntity? = null

            Log.e(TAG, "print() 1")
            // 설정값이 로드될 때까지 0.2초 간격으로 대기
            while (true) {
                // Polls every 200 ms until a target name is stored, with no upper bound; a null
                // result from getAppControlPlain throws here instead of waiting.
                appControlRx = viewModel.getAppControlPlain()!!
                if (appControlRx.targetName.length == 0) {
                    delay(200)
                } else {
                    break
                }
            }
            Log.e(TAG, "print() 2")

            if (appControlRx!!.isBluetooth) {
                when (appControlRx.printerManufacturer) {
                    "Zebra Technologies" -> {
                        Log.e(TAG, "print() 3 - ${appControlRx.macAddress}")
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
                            // The Zebra connection is opened by MAC address whether or not a
                            // paired device matched above; only ConnectionException is caught.
                            connZebra = BluetoothConnection(appControlRx.macAddress) as Connection
                            connZebra!!.open()
                        } catch (e: ConnectionException) {
                            Log.e(TAG, "지브라 프린터 연결 예외 #0, 에러: ${e.message}")
                        }
                    }
                    "Sewoo" -> {
                        // The instance is reused, but connect is called again on every print and
                        // is not wrapped in a try.
                        if (connSewoo == null) {
                            connSewoo = BluetoothPortSewoo.getInstance()
                        }

                        connSewoo!!.connect(appControlRx.macAddress)
                    }
                    "Brother" -> {
                        // The Bluetooth adapter is set only when the Brother object is first
                        // created; a null adapter throws here.
                        if (connBrother == null) {
                            connBrother = PdfPrintNoDialog(this@PrintExtensionActivity) as BasePrintNoDialog2
                            connBrother!!.setBluetoothAdapter(getBluetoothAdapter()!!)
                        }
                    }
                    "Seiko" -> {
                        // Seiko models not listed here get no PrinterManager, so the matching
                        // field stays as it was.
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
                        when (appControlRx.printerModel) {
                            // PR3 는 자동 연결하지 않음
                            "PR3" -> {
                            }
                            "RP3", "RP4", "RL4e", "RL3e", "RP2", "MF4te" -> {
                                try {
                                    // A failed open is retried exactly once with a fresh client;
                                    // if that also fails, connHoneywell keeps the unopened client
                                    // and printing still proceeds.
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
                            // port is stored as text; a non-numeric value throws
                            // NumberFormatException, which this catch does not handle.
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
                        if (connBrother == null) {
                            connBrother = PdfPrintNoDialog(this@PrintExtensionActivity) as BasePrintNoDialog2
                        }
                    }
                }
            }

            Log.e(TAG, "프린터 연결 진입 직전")
            // Only a return value of 1 counts as signed in.
            if (isLogined() == 1) {
                val info = SelectedPrinterInfo(
                    displayOneTimePopup = false,
                    printerManufacturer = appControlRx.printerManufacturer,
                    printerModel = appControlRx.printerModel,

                    isBluetooth = appControlRx.isBluetooth,
                    isConnected = appControlRx.isConnected,
                    macAddress = appControlRx.macAddress,
                    ip = appControlRx.ip,
                    port = appControlRx.port,

                    targetName = appControlRx.targetName.lowercase(Locale.getDefault()).takeLast(3),
                    headerMargin = appControlRx.headerMargin,
                    footerMargin = appControlRx.footerMargin,
                    dpi = appControlRx.dpi,
                    pageSize = appControlRx.pageSize,
                    pageSizeList = appControlRx.pageSizeList.split("|").last(),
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
                    noWhiteSpace = appControlRx.isNoWhiteSpace,
                    enabledPageSelection = appControlRx.isEnabledPageSelection,
                    pdfPageSelection = appControlRx.pdfPageSelection
                )

                // Every connection field is passed, including ones left null or unopened above;
                // the printer choice in info decides which one is used, and the callback's result
                // is ignored.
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
                    object : Print.PrintCallBack {
                        override fun callback(result: Boolean, e: Exception?) {
                        }
                    })
            } else {
                showToast("Please sign in.")
                GlobalScope.async(Dispatchers.IO) {
                }

                // Closes this activity and every activity below it in the same task.
                finishAffinity()
            }
        }
    }
}
