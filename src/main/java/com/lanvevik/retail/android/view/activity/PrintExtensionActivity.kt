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

class PrintExtensionActivity : Activity(), Stepper.OnToggleListener {

    internal val TAG: String = "PrintExtensionActivity"
    private var action = ""

    private var _webViewHeight: Int = 0
    private var _webViewHeightFromBrowser : Int = 0

    private var plainText: String = ""

    /**
     * A disposed CompositeDisposable disposes anything added to it afterwards, so this property is
     * a var and can be given a fresh instance.
     */
    internal var rxDisposable = CompositeDisposable()

    internal var appControl: AppControlEntity? = null

    internal var _uri : Uri? = null

    lateinit var viewModel: MainViewModel

    var isLogined: Int = 0

    private var type : String? = null

    private var autoPrint = false

    private val arrayListDiscovered = ArrayList<String>()

    var isPrinterConnected = false
        set(value) {
            field = value

        }

    var isPrintTargetReady = false

    private var printCount: Int = 0

    private var connSewoo : BluetoothPortSewoo? = null
    private var connSeiko: PrinterManager? = null
    /**
     * Fully qualified because it comes from the Seiko mobileprinter package and would clash with
     * the imported thermalprinter PrinterManager.
     */
    private var connSeiko_MPA40: com.brilavik.sdk.mobileprinter.PrinterManager? = null
    private var connBrother: BasePrintNoDialog2? = null
    private var connZebra: Connection? = null
    private var connHoneywell: ConnectionBase? = null

    /**
     * Reading either renderer before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var pdfRenderer: PdfRenderer
    lateinit var _pdfRenderer: PdfRenderer
    internal var parcelFileDescriptor: ParcelFileDescriptor? = null

    /**
     * PdfRenderer allows only one open page at a time, so this page must be closed before another
     * is opened.
     */
    private var currentPage: PdfRenderer.Page? = null
    private var pageIndex: Int = 0

    private var isHTML: Boolean = false

    private var htmlURL : String = "https://formats.example/formats/template-1.htm"
}
