package com.lanvevik.retail.android

import android.app.Activity
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import android.widget.TextView
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.domain.SelectedPrinterInfo
import com.lanvevik.retail.android.print.Print
import com.lanvevik.retail.android.printer.brother.BasePrintNoDialog2
import com.lanvevik.retail.android.printer.brother.PdfPrintNoDialog
import com.lanvevik.retail.android.printer.sewoo.BluetoothPortSewoo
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

class ActivitySend : Activity() {

    private var connZebra: Connection? = null
    private var connBrother: BasePrintNoDialog2? = null
    private var connSeiko: PrinterManager?= null
    private var connSeiko_MPA40: com.brilavik.sdk.mobileprinter.PrinterManager?= null

    private var connSewoo: BluetoothPortSewoo?= null
    private var connHoneywell: ConnectionBase?=null

    private var _uri: Uri? = null
    private var isLogined = 0
    private var parcelFileDescriptor: ParcelFileDescriptor? = null
    lateinit var pdfRenderer: PdfRenderer

    internal val TAG = ""

    /**
     * Opens the connection to the selected printer by manufacturer and model, waits for it,
     * and then starts the print job if the user is signed in and the printer is connected.
     */
    internal fun print() {
        // Only the Bluetooth Zebra and Honeywell failure paths set this to false. Every other
        // path, including a failed Zebra TCP open, leaves it true.
        var isPrinterConnected = true

        // Views may only be touched on the main thread, so the status text is posted there. The
        // connection work below runs on the IO dispatcher because opening a connection blocks.
        GlobalScope.async(Dispatchers.Main) {
            findViewById<TextView>(R.id.activity_send_second_title).text = "Connection started...\nPlease keep the dialog on"
        }

        GlobalScope.async(Dispatchers.IO) {
            Log.e(TAG, "print() 1")

            // appControlPlain is read again on every poll because the view model may replace the
            // object, not just change its fields.
            var appControlRx = viewModel.appControlPlain

            // Wait until a target file has been set
            if(appControlRx!!.targetName == "")
            {
                // Polls every 200 ms with no time limit. It exits only once targetName is
                // non-empty.
                while(appControlRx!!.targetName == "")
                {
                    kotlinx.coroutines.delay(200)
                    appControlRx = viewModel.appControlPlain
                }
            }

            Log.e(TAG, "print() 2")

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
                when (appControlRx.printerManufacturer) {
                    "Zebra Technologies" -> {
                        Log.e(TAG, "print() 3 - ${appControlRx.macAddress}")
                        var count = 0
                        // Only printers that are already paired are considered. The MAC address
                        // must match one of them exactly.
                        val tempPairedPrinters = pairedPrinters
                        Log.e(TAG, "tempPairedPrinters.size() - ${tempPairedPrinters.size}")
                        var connected: CustomBluetoothDevice? = null
                        // The loop does not break on a match, so if several entries share the
                        // address, the last one wins.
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

                        // count carries over from this first attempt into the retry loop. A failed
                        // first open therefore uses up one of the three tries.
                        if (connected != null) {
                            try {
                                connZebra =
                                    BluetoothConnection(appControlRx.macAddress)
                                connZebra!!.open()
                            } catch (e: ConnectionException) {
                                Log.e(TAG, "지브라 프린터 연결 예외 #1, 에러: ${e.message}")
                                GlobalScope.async(Dispatchers.Main) {
                                    retryZebraBluetooth(this@ActivitySend, count)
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
                                        retryZebraTcp(this@ActivitySend, count)
                                    }
                                    count++
                                }

                                kotlinx.coroutines.delay(100)
                            }

                            // Reaching 3 means every attempt failed. The print step below is then
                            // skipped.
                            if (count == 3) {
                                isPrinterConnected = false
                                GlobalScope.async(Dispatchers.Main) {
                                    onZebraConnectFailed(this@ActivitySend)
                                }
                            }
                        } else {
                            // No paired device matched the configured MAC, so no connection is
                            // attempted.
                            isPrinterConnected = false
                            GlobalScope.async(Dispatchers.Main) {
                                onZebraNotPaired(this@ActivitySend)
                            }
                        }
                    }
                    "Brother" -> {
                        // The Brother object is created once per activity. The Bluetooth adapter
                        // is attached only at creation, and later calls reuse it unchanged.
                        if (connBrother == null) {
                            connBrother = PdfPrintNoDialog(this@ActivitySend)
                            connBrother!!.setBluetoothAdapter(bluetoothAdapter!!)
                        }
                    }
                    "Seiko" -> {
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
                        // The Sewoo port is a shared instance, but connect is called again on
                        // every print.
                        if(connSewoo == null) connSewoo = BluetoothPortSewoo.getInstance()
                        connSewoo!!.connect(appControlRx.macAddress)
                    }
                    "Honeywell" ->
                    {
                        Log.e(TAG, "허니웰 프린터 연결 진입")
                        // PR3 opens no connection here, and isPrinterConnected stays true.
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

                                    // On failure a fresh client is created and opened once more. A
                                    // second failure marks the printer as not connected.
                                    try {
                                        connHoneywell =
                                                Connection_Bluetooth.createClient(appControlRx.macAddress, false) as ConnectionBase
                                        connHoneywell!!.open()
                                    } catch (e : Exception)
                                    {
                                        Log.e(TAG, "허니웰 프린터 자동 연결 예외 발생 -> ${e.message}")

                                        isPrinterConnected = false
                                        GlobalScope.async(Dispatchers.Main) {
                                            onHoneywellConnectFailed(this@ActivitySend)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // This is wrapped in try because reading the lateinit pdfRenderer before it is set
            // throws UninitializedPropertyAccessException. The log is purely diagnostic.
            try {
                Log.e(TAG, "프린터 연결 진입 직전 - ${viewModel.toString()}, ${parcelFileDescriptor.toString()}, ${pdfRenderer.toString()}, ${connZebra.toString()}, ${connBrother.toString()}, ${connHoneywell.toString()}, ${_uri.toString()}, ${contentResolver.toString()}")
            } catch (e: Exception)
            {
                Log.e(TAG, e.message.toString())
            }

            // Printing starts only when isLogined() returns exactly 1 and no connection path
            // reported failure.
            if (isLogined() == 1 && isPrinterConnected) {
                var selectedPrinterInfo: SelectedPrinterInfo? = null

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

                // The start notice is posted to the main thread without waiting for it.
                // Print.print then runs on this IO coroutine.
                GlobalScope.async(Dispatchers.Main) {
                    onPrintStarted(this@ActivitySend)
                }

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
                        printCallback(this@ActivitySend)
                )
            } else if (isLogined() != 1) {
                // The sign-out handling runs on IO, while the dialog needs the main thread.
                // Neither is awaited before the activity closes.
                GlobalScope.async(Dispatchers.IO) {
                    onNotSignedIn(this@ActivitySend)
                }

                GlobalScope.async(Dispatchers.Main) {
                    showSignInRequired(this@ActivitySend)
                }

                showToast("Please sign in. [#103]")

                Log.e(TAG, "${isLogined().toString()}, ${isPrinterConnected}")
                // This closes this activity together with those below it in the same task.
                finishAffinity()
            } else if (!isPrinterConnected) {
                // Unlike the sign-in case, the activity stays open so the user can check the
                // printer and try again.
                showToast("Please check the printer. [#200]")
            }
        }
    }

}
