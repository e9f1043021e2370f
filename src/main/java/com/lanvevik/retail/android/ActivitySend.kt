package com.lanvevik.retail.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.lanvevik.retail.android.printer.brother.BasePrintNoDialog2
import com.lanvevik.retail.android.printer.sewoo.BluetoothPortSewoo
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.viewmodel.MainViewModel
import com.brilavik.sdk.thermalprinter.PrinterManager
import com.zebra.sdk.comm.Connection
import honeywell.connection.ConnectionBase
import io.reactivex.disposables.CompositeDisposable

class ActivitySend : Activity() {

    internal val TAG : String = "ActivitySend"

    internal var rxDisposable = CompositeDisposable()
    internal lateinit var appControl: AppControlEntity
    private var parcelFileDescriptor: ParcelFileDescriptor? = null
    /**
     * lateinit, so reading this or the other lateinit fields before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pdfRenderer: PdfRenderer
    lateinit var viewModel: MainViewModel
    var bitmap: Bitmap? = null
    /**
     * Each printer SDK has its own nullable connection field, and all of them start null.
     */
    private var connSeiko: PrinterManager? = null
    /**
     * Qualified by package because the thermal printer SDK's PrinterManager is already imported
     * under that simple name, and a second import would clash.
     */
    private var connSeiko_MPA40: com.brilavik.sdk.mobileprinter.PrinterManager? = null
    private var connSewoo: BluetoothPortSewoo? = null
    private var connBrother: BasePrintNoDialog2? = null
    private var connZebra: Connection? = null
    private var connHoneywell: ConnectionBase? = null
    var type: String? = null
    var isLogined: Int = 0

    // below are parameters
    private val PERMISSIONS_REQUEST_READ_PHONE_STATE = 6
    private val MF_EXTERNAL_API_BROADCAST_TOPIC = "MF_RESULT_KEY"
    private var isHTML = false
    private var htmlURL = "https://formats.example/formats/sample-1.htm"
    private var plainText = ""
    var action = ""
    private var _uri: Uri? = null
    private var _webViewHeightFromBrowser = 0
    private var _webViewHeight = 0
}
