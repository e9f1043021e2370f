/*
 * Prints a chosen file (ZPL or text, PDF, or image) on the printer whose maker string selects the
 * path. print starts printJob on the IO dispatcher. printJob picks a route by maker and extension;
 * for PDFs it feeds each selected page through printPdfPages to a per-printer routine. That
 * routine renders the page with PdfRenderer, sizes it from dpi and width tables, then rotates,
 * trims and centres it. Bitmaps leave through a vendor SDK or as bytes built here (ZPL, CPCL, a
 * raster block, a run-length line code). Every route answers with a shared, mutable MessageType
 * constant, which printJob turns into PrintCallBack calls on the main thread.
 */
package com.lanvevik.retail.android.print

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import android.widget.ProgressBar

import androidx.preference.PreferenceManager

import com.epson.ijprinter.esclabelsdk.EPSLabelPrinter
import com.epson.ijprinter.esclabelsdk.EPSLabelPrinterDiscovery
import com.lanvevik.retail.android.BuildConfig
import com.lanvevik.retail.android.domain.SelectedPrinterInfo
import com.lanvevik.retail.android.imageprocessing.RemoveBottomMargin
import com.lanvevik.retail.android.imageprocessing.RemoveMargin
import com.lanvevik.retail.android.imageprocessing.ZebraDithering
import com.lanvevik.retail.android.printer.brother.BasePrintNoDialog2
import com.lanvevik.retail.android.printer.brother.PdfPrintNoDialog
import com.lanvevik.retail.android.printer.brother_v2.BrotherV2Printer
import com.lanvevik.retail.android.printer.sewoo.BluetoothPortSewoo
import com.brilavik.sdk.thermalprinter.PrinterException
import com.brilavik.sdk.thermalprinter.PrinterManager
import com.brilavik.sdk.thermalprinter.printerenum.Dithering
import com.brilavik.sdk.thermalprinter.util.DitheringTool
import com.brilavik.sdk.thermalprinter.util.FileUtil
import com.zebra.sdk.comm.Connection
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.device.ZebraIllegalArgumentException
import com.zebra.sdk.graphics.ZebraImageI
import com.zebra.sdk.graphics.internal.CompressedBitmapOutputStreamCpcl
import com.zebra.sdk.graphics.internal.CompressedBitmapOutputStreamZpl
import com.zebra.sdk.graphics.internal.DitheredImageProvider
import com.zebra.sdk.graphics.internal.ZebraImageAndroid
import com.zebra.sdk.graphics.internal.ZebraImageInternal
import com.zebra.sdk.printer.SGD
import com.zebra.sdk.printer.ZebraPrinter
import com.zebra.sdk.printer.ZebraPrinterFactory
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException
import com.zebra.sdk.printer.internal.GraphicsConversionUtilCpcl
import com.zebra.sdk.printer.internal.GraphicsConversionUtilZpl
import com.zebra.sdk.printer.internal.GraphicsUtilA
import com.zebra.sdk.printer.internal.PrinterConnectionOutputStream
import com.zebra.sdk.util.internal.ZPLUtilities

import honeywell.connection.ConnectionBase

import io.reactivex.disposables.CompositeDisposable

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileDescriptor
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

object Print {
    var rxDisposable: CompositeDisposable = CompositeDisposable()
    val TAG: String = Print::class.java.simpleName
    val DEBUG = BuildConfig.DEBUG
    // Progress of the running job (0..100), set by the screen that shows it.
    var pBar: ProgressBar? = null
    // Printers already taken by a job; discovery skips them.
    val usingDebugPrinter = ArrayList<Any>()

    /**
     * Returns at once: the job runs in GlobalScope on the IO dispatcher and its Deferred is
     * dropped, so the caller learns the outcome only through printCallback, and nothing cancels
     * the job if the calling screen goes away. The Zebra and Honeywell connections must already be
     * open; printJob opens the two Seiko ones only when needed, and the connections for other
     * makers may be null. pdfRenderer and parcelFileDescriptor must be open for the file's type
     * and must stay open until the callback fires.
     */
    fun print(
        context: Context,
        parcelFileDescriptor: ParcelFileDescriptor?,
        pdfRenderer: PdfRenderer?,
        connZebra: Connection?,
        connBrother: BasePrintNoDialog2?,
        connHoneywell: ConnectionBase?,
        connSewoo: BluetoothPortSewoo?,
        connSeiko: PrinterManager?,
        connSeiko_MPA40: com.brilavik.sdk.mobileprinter.PrinterManager?,
        _uri: Uri?, contentResolver: ContentResolver, selectedPrinterInfo: SelectedPrinterInfo, printCallback: PrintCallBack
    ) {
        // 전송 시작
        Log.e(TAG, "진입!!")
        // printJob replaces printResult on every path, and it reads the number of copies from
        // selectedPrinterInfo.numberOfcopies.
        var printResult = MessageType.NOT_STARTED
        var numberOfCopies = 0
        // An exception thrown outside printJob's try, for instance from a callback method run on
        // Main, stays in the dropped Deferred and is not rethrown, so it is neither reported nor
        // logged.
        GlobalScope.async(Dispatchers.IO) {
            printJob(selectedPrinterInfo, connZebra, printCallback, pdfRenderer, printResult, context, parcelFileDescriptor, contentResolver, _uri, numberOfCopies, connBrother, connHoneywell, connSewoo, connSeiko, connSeiko_MPA40)
        }
    }

    /**
     * The job itself, on the IO dispatcher: picks the path by manufacturer and file extension,
     * sends over the connection the caller opened, then reports through printCallback on Main.
     */
    private suspend fun printJob(
        selectedPrinterInfo: SelectedPrinterInfo,
        connZebra: Connection?,
        printCallback: PrintCallBack,
        pdfRenderer: PdfRenderer?,
        printResult: MessageType,
        context: Context,
        parcelFileDescriptor: ParcelFileDescriptor?,
        contentResolver: ContentResolver,
        _uri: Uri?,
        numberOfCopies: Int,
        connBrother: BasePrintNoDialog2?,
        connHoneywell: ConnectionBase?,
        connSewoo: BluetoothPortSewoo?,
        connSeiko: PrinterManager?,
        connSeiko_MPA40: com.brilavik.sdk.mobileprinter.PrinterManager?
    ) {
        // Every branch of the when below assigns a fresh result; the catch blocks replace it when
        // an exception arrives.
        var printResult = printResult
        // Set only when an exception reaches the catches below. Helper routines that turn their
        // own errors into a MessageType leave it null, so callback() then gets a failure with no
        // exception.
        var error: Exception? = null
        // Lower-cased so "PDF" or "Jpg" match the branches; the maker string below is compared
        // exactly, case included.
        val ext = selectedPrinterInfo.selectedFileExt.lowercase()
        Log.e(TAG, "printJob: ${selectedPrinterInfo.selectedManufacturer} $ext, copies ${selectedPrinterInfo.numberOfcopies}")
        try {
            // An unknown maker string falls to the last branch and is reported as FILE_TYPE_ERROR,
            // not as a connection problem.
            printResult = when (selectedPrinterInfo.selectedManufacturer) {
                "Zebra Technologies" -> if (connZebra == null || !connZebra.isConnected) {
                    // A null or closed Zebra connection stops the job here, before the file is
                    // read or anything is sent.
                    MessageType.CONNECTION_ERROR
                } else {
                    // Asks the printer for its control language. This can throw
                    // ConnectionException or ZebraPrinterLanguageUnknownException, and each has
                    // its own catch and result below.
                    val printer = ZebraPrinterFactory.getInstance(connZebra)
                    when (ext) {
                        "zpl", "txt" -> {
                            // PrintZplSelectedMessage runs on Main before the file is opened, so
                            // it fires even when reading the file then fails.
                            withContext(Dispatchers.Main) { PrintZplSelectedMessage(printCallback)(this) }
                            // The file's lines are joined without separators and sent once per copy.
                            val zpl = Ref.ObjectRef<StringBuilder>()
                            zpl.element = StringBuilder()
                            // A null uri, or a provider that returns no stream, throws
                            // NullPointerException, which ends as EXCEPTION_ERROR. use closes the
                            // reader even when a line handler throws.
                            contentResolver.openInputStream(_uri!!)!!.bufferedReader().use { it.forEachLine(PrintLineAppender(zpl)) }
                            // With zero copies nothing is written, yet the branch still reports
                            // SUCCESS.
                            for (i in 0 until selectedPrinterInfo.numberOfcopies) {
                                // The joined text is re-encoded as UTF-8 on every pass and sent as
                                // it stands, with nothing added around it.
                                connZebra.write(zpl.element.toString().toByteArray())
                            }
                            MessageType.SUCCESS
                        }
                        "pdf" -> printPdfPages(selectedPrinterInfo, pdfRenderer, printCallback) {
                            // Each page index chosen by printPdfPages is rendered and sent by
                            // printPdfZebra; the ZebraPrinter found above is reused for every page
                            // and copy.
                            printPdfZebra(it, pdfRenderer, selectedPrinterInfo, connZebra, printer, context)
                        }
                        "png", "jpg", "jpeg", "bmp" -> printImageZebra(parcelFileDescriptor!!, selectedPrinterInfo, connZebra, printer)
                        else -> MessageType.FILE_TYPE_ERROR
                    }
                }
                "Sewoo" -> if (ext == "pdf") {
                    // This maker has no connection check. A null connSewoo throws inside
                    // printPdfSewoo, where it is caught as EXCEPTION_ERROR, or inside printBitmaps
                    // for images, where printJob catches it.
                    printPdfPages(selectedPrinterInfo, pdfRenderer, printCallback) {
                        printPdfSewoo(it, pdfRenderer, selectedPrinterInfo, connSewoo, context)
                    }
                } else printBitmaps(ext, selectedPrinterInfo, null, parcelFileDescriptor, printCallback) {
                    // Only non-PDF files reach printBitmaps here, because "pdf" took the branch
                    // above; that is why it can be given a null renderer. An extension that is not
                    // an image still ends as FILE_TYPE_ERROR.
                    connSewoo!!.print(it, selectedPrinterInfo, context)
                }
                "Honeywell" -> if (connHoneywell == null || !connHoneywell.isOpen) {
                    // The Honeywell connection is never opened here; the caller must pass an open
                    // one.
                    MessageType.CONNECTION_ERROR
                } else {
                    printBitmaps(ext, selectedPrinterInfo, pdfRenderer, parcelFileDescriptor, printCallback) {
                        // Each bitmap goes out in one write: the start bytes, the line-coded image
                        // with the head width set to the bitmap's own width and a darkness
                        // threshold of 128, then the end bytes.
                        connHoneywell.write(startLP() + addImageLP(it, it.width, 128) + endLP())
                    }
                }
                "Seiko" -> if (connSeiko_MPA40 != null) {
                    // The MPA40 connection wins when both Seiko connections are passed. It is
                    // opened only when closed, over Bluetooth with macAddress or over TCP with
                    // ipAddress, as isBluetooth says.
                    if (!connSeiko_MPA40.isOpened) {
                        connSeiko_MPA40.open(
                            if (selectedPrinterInfo.isBluetooth) com.brilavik.sdk.mobileprinter.PrinterInterface.PRN_IF_BT else com.brilavik.sdk.mobileprinter.PrinterInterface.PRN_IF_TCP,
                            com.brilavik.sdk.mobileprinter.PrinterModel.PRN_MODEL_MP_A40,
                            if (selectedPrinterInfo.isBluetooth) selectedPrinterInfo.macAddress else selectedPrinterInfo.ipAddress, 60, false
                        )
                    }
                    // Example of the chunking below: a 40,000-byte raster goes out as writes of
                    // 16,384, 16,384 and 7,232 bytes.
                    printBitmaps(ext, selectedPrinterInfo, pdfRenderer, parcelFileDescriptor, printCallback) {
                        // the SDK's write takes at most 16384 bytes: the raster goes in parts of that size
                        seikoRaster(it).asList().chunked(16384).forEach { part -> connSeiko_MPA40.write(part.toByteArray(), 0) }
                    }
                } else if (connSeiko != null) {
                    // Connected only when needed. A port text that is not a whole number throws
                    // NumberFormatException here, which printJob reports as EXCEPTION_ERROR.
                    if (!connSeiko.isConnected) {
                        if (selectedPrinterInfo.isBluetooth) connSeiko.connect(selectedPrinterInfo.macAddress)
                        else connSeiko.connect(selectedPrinterInfo.ipAddress, selectedPrinterInfo.port.toInt())
                    }
                    printBitmaps(ext, selectedPrinterInfo, pdfRenderer, parcelFileDescriptor, printCallback) {
                        // This connection takes the whole raster of a page in one sendBinary call.
                        connSeiko.sendBinary(seikoRaster(it))
                    }
                } else MessageType.CONNECTION_ERROR
                // The Epson printer is found again at its address (the Wi-Fi list keeps its location there).
                "Epson" -> {
                    // No connection is passed in for this maker. When the probe finds nothing, the
                    // job ends as CONNECTION_ERROR before any page is rendered.
                    val connEpson = EPSLabelPrinterDiscovery(context).probeByAddress(selectedPrinterInfo.ipAddress)
                    if (connEpson == null) MessageType.CONNECTION_ERROR else when (ext) {
                        "pdf" -> printPdfPages(selectedPrinterInfo, pdfRenderer, printCallback) {
                            // Each page becomes its own print call, with settings rebuilt from
                            // preferences every time.
                            printPdfEpson(it, pdfRenderer, selectedPrinterInfo, connEpson, context)
                        }
                        "png", "jpg", "jpeg", "bmp" -> printImageEpson(parcelFileDescriptor!!, selectedPrinterInfo, connEpson)
                        else -> MessageType.FILE_TYPE_ERROR
                    }
                }
                "Brother", "Brother Type B" -> if (selectedPrinterInfo.selectedManufacturer == "Brother" && connBrother is PdfPrintNoDialog) {
                    // Only "Brother" with a PdfPrintNoDialog connection uses the SDK queue.
                    // "Brother Type B", or any other connection type, can print only PDFs, through
                    // printPDFBrotherTypeB; other files become FILE_TYPE_ERROR.
                    printBrother(ext, pdfRenderer, parcelFileDescriptor, selectedPrinterInfo, connBrother, printCallback)
                } else if (ext == "pdf") {
                    // Gets no printCallback, so these jobs send no per-page progress; it loops
                    // over copies and pages itself.
                    printPDFBrotherTypeB(pdfRenderer, selectedPrinterInfo)
                } else MessageType.FILE_TYPE_ERROR
                else -> MessageType.FILE_TYPE_ERROR
            }
        } catch (e: ConnectionException) {
            // The exception's text is copied onto the shared enum constant; a null message becomes
            // the text "null".
            error = e
            printResult = MessageType.CONNECTION_EXCEPTION
            printResult.message = e.message.toString()
        } catch (e: ZebraPrinterLanguageUnknownException) {
            error = e
            printResult = MessageType.ZEBRA_PRINTER_LANGUAGE_UNKNOWN_EXCEPTION
            printResult.message = e.message.toString()
        } catch (e: Exception) {
            // Catches everything else the routes throw, including NullPointerException from the !!
            // checks and NumberFormatException from sizes or settings that do not parse.
            error = e
            printResult = MessageType.EXCEPTION_ERROR
            printResult.message = e.message.toString()
        }
        Log.e(TAG, "printJob result: $printResult ${printResult.message}")
        // All notifications run on the main thread, in this order: the result-specific one, then
        // onPrintFinished, then callback.
        withContext(Dispatchers.Main) {
            when (printResult) {
                MessageType.SUCCESS -> PrintSuccess52(printCallback)(this)
                MessageType.FILE_TYPE_ERROR -> PrintFileTypeFailure(printCallback)(this)
                // CONNECTION_ERROR comes only from the checks made before sending; a thrown
                // ConnectionException gives CONNECTION_EXCEPTION and goes to the else branch.
                MessageType.CONNECTION_ERROR -> printPrintLambda201(printCallback)(this)
                else -> {
                    // Every other result, NOT_STARTED included, is handed to
                    // PrintStatusFailureZ100 with the constant's current message, which an earlier
                    // job may have set.
                    val printerStatusString = Ref.ObjectRef<String>()
                    printerStatusString.element = printResult.message
                    PrintStatusFailureZ100(printCallback, printerStatusString)(this)
                }
            }
            // Both get true only for SUCCESS; error is non-null only if one of the catch blocks
            // above ran.
            printCallback.onPrintFinished(printResult == MessageType.SUCCESS)
            printCallback.callback(printResult == MessageType.SUCCESS, error)
        }
    }

    /**
     * Sends each PDF page (selected pages, once per copy) or the image file (once per copy) as a
     * label-width bitmap through send.
     */
    private suspend fun printBitmaps(
        ext: String,
        selectedPrinterInfo: SelectedPrinterInfo,
        pdfRenderer: PdfRenderer?,
        parcelFileDescriptor: ParcelFileDescriptor?,
        printCallback: PrintCallBack,
        send: (Bitmap) -> Unit
    ): MessageType = when (ext) {
        "pdf" -> printPdfPages(selectedPrinterInfo, pdfRenderer, printCallback) {
            // The page is opened here and closed before send, because PdfRenderer allows only one
            // open page at a time. A page index outside the document throws and ends the job.
            val page = pdfRenderer!!.openPage(it)
            // A dpi of 0 is treated as 203.
            val dpi = if (selectedPrinterInfo.dpi == 0) 203 else selectedPrinterInfo.dpi
            // With isResize, the width is pageSize in inches times dpi: "2" at 203 gives 406.
            // Otherwise the page's points are scaled: 288 pt at 203 gives 812. These widths differ
            // from the tables the Zebra, Sewoo and Brother routines use (390 for "2" at 203). A
            // pageSize that is not a number throws NumberFormatException.
            val width = if (selectedPrinterInfo.isResize) (selectedPrinterInfo.pageSize.toFloat() * dpi).toInt() else page.width * dpi / 72
            // The height keeps the page's aspect ratio: a 288 x 432 pt page at width 406 gets 432
            // * 406 / 288 = 609 rows.
            val bitmap = Bitmap.createBitmap(width, page.height * width / page.width, Bitmap.Config.ARGB_8888)
            // A new ARGB_8888 bitmap starts transparent and the page draws only its own content,
            // so the background is filled white first.
            bitmap.eraseColor(Color.WHITE)
            // The page is drawn into the rectangle from row headerMargin to the bottom, which
            // leaves a white band headerMargin rows tall at the top.
            page.render(bitmap, Rect(0, selectedPrinterInfo.headerMargin, bitmap.width, bitmap.height), null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
            page.close()
            // The bitmap is rotated only when rotation is positive; with isResize, the turned page
            // is scaled back to the computed width.
            send(rotateBitmap(bitmap, selectedPrinterInfo.rotation, selectedPrinterInfo.isResize, width))
            MessageType.SUCCESS
        }
        "png", "jpg", "jpeg", "bmp" -> {
            // The image is decoded once and reused for every copy. Data that cannot be decoded
            // gives null, and the next line then throws NullPointerException.
            val bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor!!.fileDescriptor)
            // Images are never resized here: isResize is passed as false, so only rotation
            // applies. Zero copies send nothing and still report SUCCESS.
            repeat(selectedPrinterInfo.numberOfcopies) { send(rotateBitmap(bitmap, selectedPrinterInfo.rotation, false, bitmap.width)) }
            MessageType.SUCCESS
        }
        else -> MessageType.FILE_TYPE_ERROR
    }

    /** ESC/POS raster for the Seiko printers: centred, MSB first, then GS v 0 with the dithered bits. */
    private fun seikoRaster(bitmap: Bitmap): ByteArray =
        getPrinterCommand(503, 1) + getPrinterCommand(400) + getPrinterCommand(200, bitmap.width, bitmap.height, 0) +
            getRasterBitImage(Dithering.DITHERING_ERRORDIFFUSION, bitmap, bitmap.width, bitmap.height)

    /**
     * Brother through its SDK: every PDF page is rendered for the label and the set queued once
     * per copy (an image is queued once per copy), and doPrint sends it with the printer and
     * options getPreferences read.
     */
    private suspend fun printBrother(
        ext: String, pdfRenderer: PdfRenderer?, parcelFileDescriptor: ParcelFileDescriptor?,
        selectedPrinterInfo: SelectedPrinterInfo, connBrother: PdfPrintNoDialog, printCallback: PrintCallBack
    ): MessageType {
        // Settings are read first; doPrint below prints with the printer and options read here.
        connBrother.getPreferences()
        // Empties the bitmap queue, so pages left from an earlier job are not printed again.
        connBrother.clearBitmap()
        if (ext == "pdf") {
            val bitmaps = ArrayList<Bitmap?>()
            // The copy loop reads the bitmaps list right after this call returns.
            PrintPagesToBitmaps(selectedPrinterInfo, pdfRenderer!!, bitmaps, connBrother).execute()
            // Queues the whole set once per copy, so 3 pages and 2 copies queue 6 bitmaps in the
            // order 1, 2, 3, 1, 2, 3. A null entry throws NullPointerException.
            for (copy in 0 until selectedPrinterInfo.numberOfcopies) bitmaps.forEach { connBrother.setBitmap(it!!) }
        } else {
            // Here printBitmaps only queues: each copy of the image is added with setBitmap, and
            // nothing is sent until doPrint.
            val queued = printBitmaps(ext, selectedPrinterInfo, null, parcelFileDescriptor, printCallback) { connBrother.setBitmap(it) }
            // An unsupported extension returns before doPrint, so nothing is printed.
            if (queued != MessageType.SUCCESS) return queued
        }
        val result = connBrother.doPrint()
        // Only the exact text "Success" counts as success; any other text becomes the failure
        // message.
        if (result == "Success") return MessageType.SUCCESS
        // apply writes the text onto the shared EXCEPTION_ERROR constant, which is then returned.
        return MessageType.EXCEPTION_ERROR.apply { message = result }
    }

    /**
     * Prints the selected pages (all pages when page selection is off), the whole set once per
     * copy, and stops at the first page that does not succeed.
     */
    private suspend fun printPdfPages(
        selectedPrinterInfo: SelectedPrinterInfo,
        pdfRenderer: PdfRenderer?,
        printCallback: PrintCallBack,
        printPage: (Int) -> MessageType
    ): MessageType {
        // Selected indices are not checked against pageCount. An index past the end makes openPage
        // throw inside printPage, which ends the job.
        val pages = if (selectedPrinterInfo.isPdfPageSelectionEnabled) {
            convertPageSelectionToArrayList(selectedPrinterInfo.pdfPageSelection)
        } else {
            (0 until pdfRenderer!!.pageCount).toList()
        }
        // Example: 3 pages and 2 copies give 6 sends in all.
        val total = pages.size * selectedPrinterInfo.numberOfcopies
        var printed = 0
        var result = MessageType.NOT_STARTED
        // With zero copies the loop never runs and NOT_STARTED is returned, which printJob passes
        // to its else branch.
        for (copy in 0 until selectedPrinterInfo.numberOfcopies) {
            for (pageIndex in pages) {
                // An index that appears twice in the selection is printed twice.
                result = printPage(pageIndex)
                if (result != MessageType.SUCCESS) return result
                // Counted only after a page succeeds, so a failed page is never counted. Example:
                // after 4 of 6 pages, the progress is 400 / 6 = 66.
                printed++
                pBar?.progress = 100 * printed / total
                // Runs on Main after each page, so the next page waits for the UI thread before it
                // renders.
                withContext(Dispatchers.Main) { PrintPrintLambda9(printCallback)("$printed page(s) of $total printed.") }
            }
        }
        // Reaching this line means every page succeeded, so the result is SUCCESS whenever at
        // least one page was sent.
        return result
    }

    /**
     * Renders one PDF page for a Zebra printer and sends it as a graphic in ZPL or CPCL, whichever
     * the printer reports. The page is sized in dots from dpi, fitted to a fixed label, a width
     * table or its own width, then rotated, trimmed and centred. It is sent after a setup command
     * built from media.type. Errors from the image send return IO_EXCEPTION_ERROR or
     * EXCEPTION_ERROR; a ConnectionException from the setup steps goes to printJob instead.
     */
    @Throws(ConnectionException::class)
    fun printPdfZebra(
        pageIndex: Int,
        pdfRenderer: PdfRenderer?,
        _selectedPrinterInfo: SelectedPrinterInfo,
        connZebra: Connection?,
        printer: ZebraPrinter?,
        context: Context?
    ): MessageType {
        // Closed right after rendering; no other page of this renderer may be open when this runs.
        val page = pdfRenderer!!.openPage(pageIndex)
        // Converts points (1/72 inch) to dots: a 288 pt wide page is 812 dots at dpi 0 or 203 and
        // 1200 dots at 300.
        val width: Int = if (_selectedPrinterInfo.dpi == 0) {
            page.width * 203 / 72
        } else {
            page.width * _selectedPrinterInfo.dpi / 72
        }
        val height: Int = if (_selectedPrinterInfo.dpi == 0) {
            page.height * 203 / 72
        } else {
            page.height * _selectedPrinterInfo.dpi / 72
        }

        Log.e("===width=====>", "===width=====>$width")
        Log.e("===height=====>", "===height=====>$height")

        Log.e(TAG, _selectedPrinterInfo.selectedModel + " " + _selectedPrinterInfo.selectedFileExt + " ===DPI=====>" + _selectedPrinterInfo.dpi + " " + _selectedPrinterInfo.pageSize)

        // 여기서 프린터와 PDF에 따라서 너비, 끝처리 등을 정함
        val _canvas_width: Int
        val _canvas_height: Int
        val _footer: Int

        // A fixed label uses its stored size unchanged, so the page is drawn into that size
        // whatever its own proportions.
        if (_selectedPrinterInfo.isFixedLabel) {
            _canvas_width = _selectedPrinterInfo.fixedLabelWidth
            _canvas_height = _selectedPrinterInfo.fixedLabelHeight
            _footer = 0
        } else {
            if (_selectedPrinterInfo.isResize) {
                // 배율조정 모드
                var _tmpWidth = width
                // Only dpi 0, 203 and 300 have tables. Any other dpi keeps the page's own width, as
                // without resizing. pageSize is matched as exact text, so "2.0" falls through to the
                // maxPageSize table. If neither value matches, the width is 390 at 203 and 1280 at
                // 300.
                if (_selectedPrinterInfo.dpi == 203 || _selectedPrinterInfo.dpi == 0) {
                    // pageSize chooses the width first; maxPageSize is read only when pageSize
                    // matches no entry.
                    when (_selectedPrinterInfo.pageSize) {
                        "1" -> {
                            _tmpWidth = 190
                        }
                        "2" -> {
                            _tmpWidth = 390
                        }
                        "3" -> {
                            _tmpWidth = 580
                        }
                        "4" -> {
                            _tmpWidth = 812
                        }
                        "1.5" -> {
                            _tmpWidth = 290
                        }
                        "2.5" -> {
                            _tmpWidth = 490
                        }
                        "3.5" -> {
                            _tmpWidth = 680
                        }
                        "2.25" -> {
                            _tmpWidth = 440
                        }
                        else -> {
                            when (_selectedPrinterInfo.maxPageSize) {
                                "1" -> {
                                    _tmpWidth = 190
                                }
                                "2" -> {
                                    _tmpWidth = 390
                                }
                                "3" -> {
                                    _tmpWidth = 580
                                }
                                "4" -> {
                                    _tmpWidth = 812
                                }
                                "1.5" -> {
                                    _tmpWidth = 290
                                }
                                "2.5" -> {
                                    _tmpWidth = 490
                                }
                                "3.5" -> {
                                    _tmpWidth = 680
                                }
                                "2.25" -> {
                                    _tmpWidth = 440
                                }
                                else -> {
                                    _tmpWidth = 390
                                }
                            }
                        }
                    }
                } else if (_selectedPrinterInfo.dpi == 300) {
                    when (_selectedPrinterInfo.pageSize) {
                        "1" -> {
                            _tmpWidth = 320
                        }
                        "2" -> {
                            _tmpWidth = 640
                        }
                        "3" -> {
                            _tmpWidth = 960
                        }
                        "4" -> {
                            _tmpWidth = 1280
                        }
                        "1.5" -> {
                            _tmpWidth = 480
                        }
                        "2.5" -> {
                            _tmpWidth = 800
                        }
                        "3.5" -> {
                            _tmpWidth = 1120
                        }
                        "2.25" -> {
                            _tmpWidth = 720
                        }
                        else -> {
                            when (_selectedPrinterInfo.maxPageSize) {
                                "1" -> {
                                    _tmpWidth = 320
                                }
                                "2" -> {
                                    _tmpWidth = 640
                                }
                                "3" -> {
                                    _tmpWidth = 960
                                }
                                "4" -> {
                                    _tmpWidth = 1280
                                }
                                "1.5" -> {
                                    _tmpWidth = 480
                                }
                                "2.5" -> {
                                    _tmpWidth = 800
                                }
                                "3.5" -> {
                                    _tmpWidth = 1120
                                }
                                "2.25" -> {
                                    _tmpWidth = 720
                                }
                                else -> {
                                    _tmpWidth = 1280
                                }
                            }
                        }
                    }
                }
                // Example: pageSize "2" at 203 with removingMargin 10 gives 390 + 20 = 410 dots
                // across.
                _canvas_width = _tmpWidth + _selectedPrinterInfo.removingMargin * 2 // 여백을 제거했던 좌/우 증가
                // The height keeps the page's ratio: an 812 x 1218 dot page at width 410 gets 1218
                // * 410 / 812 = 615 rows.
                _canvas_height = height * _canvas_width / width
                _footer = _selectedPrinterInfo.footerMargin

                Log.e(TAG, "height * _width / width + _footer: " + height + " * " + _canvas_width + " / " + width + " + " + _selectedPrinterInfo.footerMargin)
            } else {
                // 그대로 출력 모드
                _canvas_width = width + _selectedPrinterInfo.removingMargin * 2
                // Example: the same 812 x 1218 page with removingMargin 10 becomes 832 x 1248,
                // since 1218 * 832 / 812 = 1248.
                _canvas_height = height * _canvas_width / width
                _footer = _selectedPrinterInfo.footerMargin
            }
        }

        // A canvas width or height of 0, such as a fixed label whose size is not set, makes
        // createBitmap throw.
        val bitmap: Bitmap = Bitmap.createBitmap(_canvas_width, _canvas_height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)

        // The top headerMargin rows stay white; the page fills the rest of the canvas.
        page.render(bitmap, Rect(0, _selectedPrinterInfo.headerMargin, _canvas_width, _canvas_height), null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
        page.close()

        // 이미지 최적화
        val bitmap_rotated = rotateBitmap(
            bitmap,
            _selectedPrinterInfo.rotation,
            _selectedPrinterInfo.isResize,
            _canvas_width
        )

        // When neither margin is set, this stays the rotated bitmap and both trimming steps are
        // skipped.
        var bitmap_rotated_removeMargin = bitmap_rotated
        // The side margins are trimmed first, and the bottom margin is trimmed from that result.
        if (_selectedPrinterInfo.removingBottomMargin > 0 || _selectedPrinterInfo.removingMargin > 0) {
            bitmap_rotated_removeMargin = RemoveBottomMargin().removeBottomMargin(
                RemoveMargin().removeMargin(
                    bitmap_rotated,
                    _selectedPrinterInfo.removingMargin
                ), _selectedPrinterInfo.removingBottomMargin
            )
        }

        // The sizes are compared as numbers, so "2" and "2.0" count as equal, and a fixed label is
        // always padded. A size text that is not a number throws NumberFormatException.
        if (_selectedPrinterInfo.isFixedLabel || _selectedPrinterInfo.pageSize.toFloat() != _selectedPrinterInfo.maxPageSize.toFloat()) {
            bitmap_rotated_removeMargin = insertBitmapInFixedWidth(bitmap_rotated_removeMargin, _selectedPrinterInfo)
        }

        // media.type 으로 journal / label 구분
        val mediaType = SGD.GET("media.type", connZebra!!)
        Log.e(TAG, "지브라 프린터 언어: " + printer!!.printerControlLanguage.name + ", mediaType: " + mediaType)
        var tmpCommand = ""
        var tmpLabelType = mediaType == "journal"
        if (tmpLabelType) {
            Log.e(TAG, "journal #1")
            if (printer.printerControlLanguage.name == "ZPL") {
                Log.e(TAG, "journal - ZPL #1")
                // Example: a 615-row image with footerMargin 40 gives "^MNN^LL655". The length is
                // taken from the image after trimming and padding, plus the footer.
                tmpCommand = "^MNN^LL" + (bitmap_rotated_removeMargin.height + _selectedPrinterInfo.footerMargin)
            } else if (printer.printerControlLanguage.name == "CPCL") {
                Log.e(TAG, "journal - CPCL #1")
                tmpCommand = "! U1 JOURNAL\r\n" + "! U1 SETFF 25 2.5\r\n" + "! U1 SET-TOF 0\r\n"
            }
            Log.e(TAG, "bitmap.height + _footer: " + (_canvas_height + _footer))
        } else {
            // Label media gets no extra command under ZPL; under CPCL it gets the same text as
            // journal media.
            if (mediaType == "label") {
                if (printer.printerControlLanguage.name == "CPCL") {
                    Log.e(TAG, "label - CPCL #1")
                    tmpCommand = "! U1 JOURNAL\r\n" + "! U1 SETFF 25 2.5\r\n" + "! U1 SET-TOF 0\r\n"
                }
            }
        }

        // ^POI : 인쇄 이미지 반전
        val tmpRotation = if (_selectedPrinterInfo.isInvertImage) "^POI" else "^PON"

        // The setup goes out as its own ^XA...^XZ format before the image. It carries
        // injectingZplCode, the ^POI or ^PON choice, and any length command.
        if (printer.printerControlLanguage.name == "ZPL") {
            Log.e(TAG, "ZPL - ^XA" + _selectedPrinterInfo.injectingZplCode + tmpRotation + tmpCommand + "^XZ")
            printer.sendCommand("^XA" + _selectedPrinterInfo.injectingZplCode + tmpRotation + tmpCommand + "^XZ")
        } else {
            if (printer.printerControlLanguage.name == "CPCL") {
                printer.sendCommand(tmpCommand)
            }
        }

        // For a printer language other than ZPL or CPCL, no image is sent here, yet SUCCESS is
        // still returned.
        try {
            if (printer.printerControlLanguage.name == "ZPL") {
                // Width and height equal the bitmap's, so the scaling step keeps its size;
                // insideFormat false makes the graphic its own ^XA...^XZ format.
                GraphicsUtilZpl(connZebra).printImage(ZebraImageAndroid(bitmap_rotated_removeMargin), 0, 0, bitmap_rotated_removeMargin.width, bitmap_rotated_removeMargin.height, false)
            } else {
                if (printer.printerControlLanguage.name == "CPCL") {
                    GraphicsUtilCpcl(connZebra).printImage(ZebraImageAndroid(bitmap_rotated_removeMargin), 0, 0, bitmap_rotated_removeMargin.width, bitmap_rotated_removeMargin.height, false)
                }
            }
        } catch (e: IOException) {
            // Only errors from the image send are turned into results here; enclosingMethod
            // supplies this method's name for the log line.
            Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - IOException: " + e)
            val messageTypeResult = MessageType.IO_EXCEPTION_ERROR
            messageTypeResult.message = e.message.toString()
            return messageTypeResult
        } catch (e: Exception) {
            Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - Exception: " + e)
            val messageTypeResult = MessageType.EXCEPTION_ERROR
            messageTypeResult.message = e.message.toString()
            return messageTypeResult
        }
        // When rotation is 0, rotateBitmap returns the render canvas itself, so that is what gets
        // recycled; trimmed or padded copies are left to the garbage collector.
        bitmap_rotated.recycle()
        return MessageType.SUCCESS
    }

    /**
     * Prints a PDF through BrotherV2Printer, opening and closing the port for every page. For each
     * copy it renders every page and sizes it like printPdfZebra, using a larger width table. It
     * flips the page when isInvertImage is set, trims and centres it, and only then checks the
     * page selection. Send errors are reported, not thrown, and the result returned is that of the
     * last page sent.
     */
    fun printPDFBrotherTypeB(pdfRenderer: PdfRenderer?, selectedPrinterInfo: SelectedPrinterInfo): MessageType {
        val startPosition = 0
        var messageTypeResult = MessageType.NOT_STARTED
        val pageNumbers = selectedPrinterInfo.pdfPageSelection
        // Parsed even when page selection is off; the list is read only when selection is on.
        val pdfThemePageNumbers = convertPageSelectionToArrayList(pageNumbers)
        for (i in 0 until selectedPrinterInfo.numberOfcopies) {
            // Pages outside the selection are still opened and rendered; the selection is checked
            // only just before sending.
            for (pageIndex in startPosition until pdfRenderer!!.pageCount) {
                Log.e(TAG, "PDF for loop 진입")
                val page = pdfRenderer.openPage(pageIndex)
                // The page's own size always uses 203 dpi, whatever dpi is set; dpi only chooses
                // the width table below. Example: a 288 pt wide page is 812 dots.
                val modify_height: Int = page.height * 203 / 72
                val modify_width: Int = page.width * 203 / 72

                var fixedLabelWidth = 0
                var fixedLabelHeight = 0

                Log.e(TAG, "width 길이 정하기 전")

                // The stored label size is used as it stands, without the side-margin allowance
                // the other two modes add.
                if (selectedPrinterInfo.isFixedLabel) {
                    fixedLabelWidth = selectedPrinterInfo.fixedLabelWidth
                    fixedLabelHeight = selectedPrinterInfo.fixedLabelHeight
                } else {

                    // 배율조정 모드
                    if (selectedPrinterInfo.isResize) {
                        var _tmpWidth = modify_width

                        // Besides the sizes printPdfZebra knows, this table has 2.75, 2.44, 2.40,
                        // 3.125, 0.75, 1.25 and 1.75. An unmatched maxPageSize gives 812 at 203
                        // here, where printPdfZebra gives 390. Any dpi other than 0, 203 or 300
                        // keeps the page's own width.
                        if (selectedPrinterInfo.dpi == 203 || selectedPrinterInfo.dpi == 0) {
                            when (selectedPrinterInfo.pageSize) {
                                "1" -> {
                                    _tmpWidth = 190
                                }
                                "2" -> {
                                    _tmpWidth = 390
                                }
                                "3" -> {
                                    _tmpWidth = 580
                                }
                                "4" -> {
                                    _tmpWidth = 812
                                }
                                "1.5" -> {
                                    _tmpWidth = 290
                                }
                                "2.5" -> {
                                    _tmpWidth = 490
                                }
                                "3.5" -> {
                                    _tmpWidth = 680
                                }
                                "2.25" -> {
                                    _tmpWidth = 440
                                }
                                "2.75" -> {
                                    _tmpWidth = 532
                                }
                                "2.44" -> {
                                    _tmpWidth = 475
                                }
                                "2.40" -> {
                                    _tmpWidth = 468
                                }
                                "3.125" -> {
                                    _tmpWidth = 604
                                }
                                "0.75" -> {
                                    _tmpWidth = 140
                                }
                                "1.25" -> {
                                    _tmpWidth = 240
                                }
                                "1.75" -> {
                                    _tmpWidth = 340
                                }
                                else -> {
                                    when (selectedPrinterInfo.maxPageSize) {
                                        "1" -> {
                                            _tmpWidth = 190
                                        }
                                        "2" -> {
                                            _tmpWidth = 390
                                        }
                                        "3" -> {
                                            _tmpWidth = 580
                                        }
                                        "4" -> {
                                            _tmpWidth = 812
                                        }
                                        "1.5" -> {
                                            _tmpWidth = 290
                                        }
                                        "2.5" -> {
                                            _tmpWidth = 490
                                        }
                                        "3.5" -> {
                                            _tmpWidth = 680
                                        }
                                        "2.25" -> {
                                            _tmpWidth = 440
                                        }
                                        "2.75" -> {
                                            _tmpWidth = 532
                                        }
                                        "2.44" -> {
                                            _tmpWidth = 475
                                        }
                                        "2.40" -> {
                                            _tmpWidth = 468
                                        }
                                        "3.125" -> {
                                            _tmpWidth = 604
                                        }
                                        "0.75" -> {
                                            _tmpWidth = 140
                                        }
                                        "1.25" -> {
                                            _tmpWidth = 240
                                        }
                                        "1.75" -> {
                                            _tmpWidth = 340
                                        }
                                        else -> {
                                            _tmpWidth = 812
                                        }
                                    }
                                }
                            }
                        } else if (selectedPrinterInfo.dpi == 300) {
                            when (selectedPrinterInfo.pageSize) {
                                "1" -> {
                                    _tmpWidth = 320
                                }
                                "2" -> {
                                    _tmpWidth = 640
                                }
                                "3" -> {
                                    _tmpWidth = 960
                                }
                                "4" -> {
                                    _tmpWidth = 1280
                                }
                                "1.5" -> {
                                    _tmpWidth = 480
                                }
                                "2.5" -> {
                                    _tmpWidth = 800
                                }
                                "3.5" -> {
                                    _tmpWidth = 1120
                                }
                                "2.25" -> {
                                    _tmpWidth = 720
                                }
                                "2.75" -> {
                                    _tmpWidth = 880
                                }
                                "2.44" -> {
                                    _tmpWidth = 781
                                }
                                "2.40" -> {
                                    _tmpWidth = 768
                                }
                                "3.125" -> {
                                    _tmpWidth = 1000
                                }
                                "0.75" -> {
                                    _tmpWidth = 240
                                }
                                "1.25" -> {
                                    _tmpWidth = 400
                                }
                                "1.75" -> {
                                    _tmpWidth = 560
                                }
                                else -> {
                                    when (selectedPrinterInfo.maxPageSize) {
                                        "1" -> {
                                            _tmpWidth = 320
                                        }
                                        "2" -> {
                                            _tmpWidth = 640
                                        }
                                        "3" -> {
                                            _tmpWidth = 960
                                        }
                                        "4" -> {
                                            _tmpWidth = 1280
                                        }
                                        "1.5" -> {
                                            _tmpWidth = 480
                                        }
                                        "2.5" -> {
                                            _tmpWidth = 800
                                        }
                                        "3.5" -> {
                                            _tmpWidth = 1120
                                        }
                                        "2.25" -> {
                                            _tmpWidth = 720
                                        }
                                        "2.75" -> {
                                            _tmpWidth = 880
                                        }
                                        "2.44" -> {
                                            _tmpWidth = 781
                                        }
                                        "2.40" -> {
                                            _tmpWidth = 768
                                        }
                                        "3.125" -> {
                                            _tmpWidth = 1000
                                        }
                                        "0.75" -> {
                                            _tmpWidth = 240
                                        }
                                        "1.25" -> {
                                            _tmpWidth = 400
                                        }
                                        "1.75" -> {
                                            _tmpWidth = 560
                                        }
                                        else -> {
                                            _tmpWidth = 1280
                                        }
                                    }
                                }
                            }
                        }
                        // Example: pageSize "2.75" at 203 with removingMargin 5 gives 532 + 10 =
                        // 542 dots.
                        fixedLabelWidth = _tmpWidth + selectedPrinterInfo.removingMargin * 2 // 여백을 제거했던 좌/우 증가
                        // The height keeps the page ratio: an 812 x 1218 page at width 542 gets
                        // 1218 * 542 / 812 = 813 rows.
                        fixedLabelHeight = modify_height * fixedLabelWidth / modify_width
                    } else {
                        // 그대로 출력 모드
                        fixedLabelWidth = modify_width + selectedPrinterInfo.removingMargin * 2
                        fixedLabelHeight = modify_height * fixedLabelWidth / modify_width
                    }
                }

                Log.e(TAG, "rotateBitmap 전 ${page.width}, ${page.height}, ${fixedLabelWidth}, ${fixedLabelHeight}")

                var mutableBitmap = Bitmap.createBitmap(
                    fixedLabelWidth,
                    fixedLabelHeight,
                    Bitmap.Config.ARGB_8888
                )

                mutableBitmap.eraseColor(Color.WHITE)

                page.render(mutableBitmap, Rect(0, selectedPrinterInfo.headerMargin, fixedLabelWidth, fixedLabelHeight), null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT)
                page.close()

                // Here the inversion option turns the bitmap itself by 180 degrees before
                // rotation, rather than sending ^POI as the Zebra routine does.
                if(selectedPrinterInfo.isInvertImage){
                    mutableBitmap = verticalFlipImage(mutableBitmap)
                }

                Log.e(TAG, "rotateBitmap 전 ${page.width}, ${page.height}, ${fixedLabelWidth}, ${fixedLabelHeight}")

                val bitmap_rotated = rotateBitmap(mutableBitmap, selectedPrinterInfo.rotation, selectedPrinterInfo.isResize, fixedLabelWidth)

                Log.e(TAG, "로테이션 후")

                // Trimming always runs here, even when both margins are 0, whereas the Zebra,
                // Sewoo and Zebra image routines skip it then.
                var bitmap_rotated_removeMargin = RemoveBottomMargin().removeBottomMargin(
                    RemoveMargin().removeMargin(
                        bitmap_rotated,
                        selectedPrinterInfo.removingMargin
                    ), selectedPrinterInfo.removingBottomMargin
                )

                Log.e(TAG, "마진 지우기 후")

                Log.e(TAG, "selectedPrinterInfo.isFixedLabel: ${selectedPrinterInfo.isFixedLabel}")
                Log.e(TAG, "selectedPrinterInfo.pageSize: ${selectedPrinterInfo.pageSize}")
                Log.e(TAG, "selectedPrinterInfo.maxPageSize: ${selectedPrinterInfo.maxPageSize}")

                // Uses the same numeric test as printPdfZebra: the page is padded for fixed
                // labels, or when pageSize and maxPageSize differ as numbers.
                if (selectedPrinterInfo.isFixedLabel || selectedPrinterInfo.pageSize.toFloat() != selectedPrinterInfo.maxPageSize.toFloat()) {
                    Log.e(TAG, "isFixedLabel 진입")
                    bitmap_rotated_removeMargin = insertBitmapInFixedWidth(
                        bitmap_rotated_removeMargin,
                        selectedPrinterInfo
                    )
                }

                Log.e(TAG, "bitmap in fixed width 후")

                // 페이지 넘버에 들어있는 페이지만 출력이 되도록
                if (selectedPrinterInfo.isPdfPageSelectionEnabled) {
                    // Pages not in the list leave the result unchanged, so if no page of the
                    // document is selected, NOT_STARTED is returned.
                    if (pdfThemePageNumbers.contains(pageIndex)) {
                        var isSuccess = false
                        var printError: Exception? = null
                        try {
                            // An exception from the port calls is kept and its text reported,
                            // and the port is then closed at once.
                            BrotherV2Printer.openport(selectedPrinterInfo.macAddress)
                            BrotherV2Printer.clearbuffer()
                            // A false return from printBitmap without an exception ends with the
                            // generic failure text below.
                            isSuccess = BrotherV2Printer.printBitmap(bitmap_rotated_removeMargin)
                            BrotherV2Printer.closeport(7000)
                        } catch (e: Exception) {
                            printError = e
                            // The close after a failure is wrapped in runCatching, so its own
                            // error cannot replace the one being reported.
                            runCatching { BrotherV2Printer.closeport() }
                        }
                        // Both outcomes write their text onto a shared enum constant, which then
                        // carries it back to printJob.
                        if (isSuccess) {
                            messageTypeResult = MessageType.SUCCESS
                            messageTypeResult.message = "Printing was completed."
                        } else {
                            messageTypeResult = MessageType.EXCEPTION_ERROR
                            messageTypeResult.message = printError?.message ?: "Printing was failed."
                        }
                    }
                } else {
                    // With selection off, every page of every copy is sent, each through a fresh
                    // open, clear, print and close.
                    var isSuccess = false
                    var printError: Exception? = null
                    try {
                        BrotherV2Printer.openport(selectedPrinterInfo.macAddress)
                        BrotherV2Printer.clearbuffer()
                        isSuccess = BrotherV2Printer.printBitmap(bitmap_rotated_removeMargin)
                        BrotherV2Printer.closeport(7000)
                    } catch (e: Exception) {
                        printError = e
                        runCatching { BrotherV2Printer.closeport() }
                    }
                    if (isSuccess) {
                        messageTypeResult = MessageType.SUCCESS
                        messageTypeResult.message = "Printing was completed."
                    } else {
                        messageTypeResult = MessageType.EXCEPTION_ERROR
                        messageTypeResult.message = printError?.message ?: "Printing was failed."
                    }
                }
            }
        }
        // Holds the outcome of the last page sent; with zero copies it stays NOT_STARTED.
        return messageTypeResult
    }

    /**
     * Renders one PDF page for the Sewoo connection, with the same sizing, rotation, trimming and
     * centring as printPdfZebra. It then hands the bitmap to connSewoo.print, which does the
     * sending. Errors from that call, including a null connSewoo, become IO_EXCEPTION_ERROR or
     * EXCEPTION_ERROR; errors earlier in the method reach printJob.
     */
    @Suppress("LocalVariableName")
    fun printPdfSewoo(
        pageIndex: Int,
        pdfRenderer: PdfRenderer?,
        _selectedPrinterInfo: SelectedPrinterInfo,
        connSewoo: BluetoothPortSewoo?,
        context: Context
    ): MessageType {
        // The page size in dots follows printPdfZebra's rule, with dpi 0 counted as 203.
        val page = pdfRenderer!!.openPage(pageIndex)
        val width: Int = if (_selectedPrinterInfo.dpi == 0) {
            page.width * 203 / 72
        } else {
            page.width * _selectedPrinterInfo.dpi / 72
        }
        val height: Int = if (_selectedPrinterInfo.dpi == 0) {
            page.height * 203 / 72
        } else {
            page.height * _selectedPrinterInfo.dpi / 72
        }

        Log.e("===width=====>", "===width=====>$width")
        Log.e("===height=====>", "===height=====>$height")

        // 여기서 프린터와 PDF에 따라서 너비, 끝처리 등을 정함
        val _canvas_width: Int
        val _canvas_height: Int
        var _footer: Int

        Log.e(TAG, _selectedPrinterInfo.selectedModel + " " + _selectedPrinterInfo.selectedFileExt + " ===DPI=====>" + _selectedPrinterInfo.dpi + " " + _selectedPrinterInfo.pageSize)

        if (_selectedPrinterInfo.isFixedLabel) {
            _canvas_width = _selectedPrinterInfo.fixedLabelWidth
            _canvas_height = _selectedPrinterInfo.fixedLabelHeight
            _footer = 0
        } else {
            // 배율조정 모드
            if (_selectedPrinterInfo.isResize) {
                // The width tables and fallbacks match printPdfZebra: an unmatched maxPageSize
                // gives 390 at 203 and 1280 at 300, and any other dpi keeps the page's width.
                var _tmpWidth = width

                if (_selectedPrinterInfo.dpi == 203 || _selectedPrinterInfo.dpi == 0) {
                    when (_selectedPrinterInfo.pageSize) {
                        "1" -> {
                            _tmpWidth = 190
                        }
                        "2" -> {
                            _tmpWidth = 390
                        }
                        "3" -> {
                            _tmpWidth = 580
                        }
                        "4" -> {
                            _tmpWidth = 812
                        }
                        "1.5" -> {
                            _tmpWidth = 290
                        }
                        "2.5" -> {
                            _tmpWidth = 490
                        }
                        "3.5" -> {
                            _tmpWidth = 680
                        }
                        "2.25" -> {
                            _tmpWidth = 440
                        }
                        else -> {
                            when (_selectedPrinterInfo.maxPageSize) {
                                "1" -> {
                                    _tmpWidth = 190
                                }
                                "2" -> {
                                    _tmpWidth = 390
                                }
                                "3" -> {
                                    _tmpWidth = 580
                                }
                                "4" -> {
                                    _tmpWidth = 812
                                }
                                "1.5" -> {
                                    _tmpWidth = 290
                                }
                                "2.5" -> {
                                    _tmpWidth = 490
                                }
                                "3.5" -> {
                                    _tmpWidth = 680
                                }
                                "2.25" -> {
                                    _tmpWidth = 440
                                }
                                else -> {
                                    _tmpWidth = 390
                                }
                            }
                        }
                    }
                } else if (_selectedPrinterInfo.dpi == 300) {
                    when (_selectedPrinterInfo.pageSize) {
                        "1" -> {
                            _tmpWidth = 320
                        }
                        "2" -> {
                            _tmpWidth = 640
                        }
                        "3" -> {
                            _tmpWidth = 960
                        }
                        "4" -> {
                            _tmpWidth = 1280
                        }
                        "1.5" -> {
                            _tmpWidth = 480
                        }
                        "2.5" -> {
                            _tmpWidth = 800
                        }
                        "3.5" -> {
                            _tmpWidth = 1120
                        }
                        "2.25" -> {
                            _tmpWidth = 720
                        }
                        else -> {
                            when (_selectedPrinterInfo.maxPageSize) {
                                "1" -> {
                                    _tmpWidth = 320
                                }
                                "2" -> {
                                    _tmpWidth = 640
                                }
                                "3" -> {
                                    _tmpWidth = 960
                                }
                                "4" -> {
                                    _tmpWidth = 1280
                                }
                                "1.5" -> {
                                    _tmpWidth = 480
                                }
                                "2.5" -> {
                                    _tmpWidth = 800
                                }
                                "3.5" -> {
                                    _tmpWidth = 1120
                                }
                                "2.25" -> {
                                    _tmpWidth = 720
                                }
                                else -> {
                                    _tmpWidth = 1280
                                }
                            }
                        }
                    }
                }
                // Example at 300 dpi: pageSize "3" gives 960 dots. A 288 x 432 pt page (1200 x
                // 1800 dots) then gets 1800 * 960 / 1200 = 1440 rows.
                _canvas_width = _tmpWidth + _selectedPrinterInfo.removingMargin * 2 // 여백을 제거했던 좌/우 증가
                _canvas_height = height * _canvas_width / width
                _footer = _selectedPrinterInfo.footerMargin + _canvas_height

                Log.e(TAG, "height * _width / width + _footer: " + height + " * " + _canvas_width + " / " + width + " + " + _selectedPrinterInfo.footerMargin)
            } else {
                // 그대로 출력 모드
                _canvas_width = width + _selectedPrinterInfo.removingMargin * 2
                _canvas_height = height * _canvas_width / width
                _footer = _selectedPrinterInfo.footerMargin + _canvas_height
            }
        }

        val bitmap: Bitmap = Bitmap.createBitmap(_canvas_width, _canvas_height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)

        // The top headerMargin rows stay white.
        page.render(
            bitmap, Rect(
                0,
                _selectedPrinterInfo.headerMargin,
                _canvas_width,
                _canvas_height
            ), null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT
        )

        page.close()

        // 이미지 최적화
        val bitmap_rotated: Bitmap
        bitmap_rotated = rotateBitmap(bitmap, _selectedPrinterInfo.rotation, _selectedPrinterInfo.isResize, _canvas_width)

        var bitmap_rotated_removeMargin = bitmap_rotated
        // Trimming runs only when some margin is set, side margins first.
        if (_selectedPrinterInfo.removingBottomMargin > 0 || _selectedPrinterInfo.removingMargin > 0) {
            bitmap_rotated_removeMargin = RemoveBottomMargin().removeBottomMargin(
                RemoveMargin().removeMargin(
                    bitmap_rotated,
                    _selectedPrinterInfo.removingMargin
                ), _selectedPrinterInfo.removingBottomMargin
            )
        }

        if (_selectedPrinterInfo.isFixedLabel || _selectedPrinterInfo.pageSize.toFloat() != _selectedPrinterInfo.maxPageSize.toFloat()) {
            bitmap_rotated_removeMargin = insertBitmapInFixedWidth(bitmap_rotated_removeMargin, _selectedPrinterInfo)
        }

        try {
            // Receives the prepared bitmap along with selectedPrinterInfo and context; the sending
            // itself happens in that class.
            connSewoo!!.print(bitmap_rotated_removeMargin, _selectedPrinterInfo, context)
        } catch (e: IOException) {
            Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - IOException: " + e)
            val messageTypeResult = MessageType.IO_EXCEPTION_ERROR
            messageTypeResult.message = e.message.toString()
            return messageTypeResult
        } catch (e: Exception) {
            Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - Exception: " + e)
            val messageTypeResult = MessageType.EXCEPTION_ERROR
            messageTypeResult.message = e.message.toString()
            return messageTypeResult
        }
        return MessageType.SUCCESS
    }

    /**
     * Renders one PDF page at a fixed 203 dpi, with no resizing, rotation or margin trimming. It
     * builds print settings from the stored preference texts and hands the page to
     * connEpson.print. Errors from the print call become results; a preference that fails to parse
     * throws before that call and reaches printJob.
     */
    @Suppress("LocalVariableName")
    fun printPdfEpson(
        pageIndex: Int,
        pdfRenderer: PdfRenderer?,
        _selectedPrinterInfo: SelectedPrinterInfo,
        connEpson: EPSLabelPrinter,
        context: Context
    ): MessageType {
        val page = pdfRenderer!!.openPage(pageIndex)
        // Example: a 288 x 432 pt page becomes an 812 x 1218 bitmap, whatever dpi is set.
        val width: Int = page.width * 203 / 72
        val height: Int = page.height * 203 / 72

        val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)

        // The top headerMargin rows stay white.
        page.render(
            bitmap, Rect(
                0,
                _selectedPrinterInfo.headerMargin,
                width,
                height
            ), null, PdfRenderer.Page.RENDER_MODE_FOR_PRINT
        )
        page.close()

        // Preferences hold the display texts chosen on the settings page, stored under the setting
        // keys listed below.
        val defaultSharedPreferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(context)
        // Maps a display text to "<setting>_<number>", and only the number after the underscore is
        // sent. Texts used by more than one setting, such as "On", "Off" and "None", keep the
        // entry put last; in each of these cases the number is the same.
        val records = HashMap<String, String>()
        records["Paper Handling After Print"] =
            java.lang.String.valueOf("epsactionmode_label")
        records["Cut (after last page of collate page)"] =
            java.lang.String.valueOf("epsactionmode_2")
        records["Do not cut (stop at the Print End Position)"] =
            java.lang.String.valueOf("epsactionmode_5")
        records["Cut (after printing last label)"] =
            java.lang.String.valueOf("epsactionmode_0")
        records["Auto apply"] = java.lang.String.valueOf("epsactionmode_6")
        records["Rewind"] = java.lang.String.valueOf("epsactionmode_8")
        records["Do not cut (stop at peel position)"] =
            java.lang.String.valueOf("epsactionmode_3")
        records["Do not cut (stop at cut position)"] =
            java.lang.String.valueOf("epsactionmode_4")
        records["Cut (at specified label)"] =
            java.lang.String.valueOf("epsactionmode_1")
        records["Manual apply"] = java.lang.String.valueOf("epsactionmode_7")
        records["High Speed Printing"] =
            java.lang.String.valueOf("epsbidirection_label")
        records["On"] = java.lang.String.valueOf("epsbidirection_1")
        records["Off"] = java.lang.String.valueOf("epsbidirection_0")
        records["Ratio of Black"] =
            java.lang.String.valueOf("epsblackratio_label")
        records["Brightness"] = java.lang.String.valueOf("epsbrightness_label")
        records["Notification"] = java.lang.String.valueOf("epsbuzzer_label")
        records["Beep at Collate End"] =
            java.lang.String.valueOf("epsbuzzer_3")
        records["None"] = java.lang.String.valueOf("epsbuzzer_0")
        records["Beep at Cut"] = java.lang.String.valueOf("epsbuzzer_1")
        records["Beep at Job End"] =
            java.lang.String.valueOf("epsbuzzer_2")
        records["Collate"] = java.lang.String.valueOf("epscollate_label")
        records["Off"] = java.lang.String.valueOf("epscollate_0")
        records["On"] = java.lang.String.valueOf("epscollate_1")
        records["Color Adjustment"] =
            java.lang.String.valueOf("epscoloradjustment_label")
        records["Photo-realistic"] =
            java.lang.String.valueOf("epscoloradjustment_2")
        records["Vivid colors"] =
            java.lang.String.valueOf("epscoloradjustment_1")
        records["No composite"] =
            java.lang.String.valueOf("epscoloradjustment_0")
        records["Contrast"] = java.lang.String.valueOf("epscontrast_label")
        records["Cut Interval"] = java.lang.String.valueOf("epscutinterval_label")
        records["Cyan"] = java.lang.String.valueOf("epscyan_label")
        records["Drying time per head pass"] =
            java.lang.String.valueOf("epsdryingtime_label")
        records["Ink profile"] = java.lang.String.valueOf("epsinkprofile_label")
        records["Magenta"] = java.lang.String.valueOf("epsmagenta_label")
        records["Media form"] = java.lang.String.valueOf("epsmediaform_label")
        records["Continuous label (Blackmark)"] =
            java.lang.String.valueOf("epsmediaform_2")
        records["Continuous paper (No detection)"] =
            java.lang.String.valueOf("epsmediaform_5")
        records["Continuous paper (Blackmark)"] =
            java.lang.String.valueOf("epsmediaform_4")
        records["Die-cut label (Blackmark)"] =
            java.lang.String.valueOf("epsmediaform_1")
        records["Die-cut label (Gap)"] =
            java.lang.String.valueOf("epsmediaform_0")
        records["Continuous label (No detection)"] =
            java.lang.String.valueOf("epsmediaform_3")
        records["Wristband (Blackmark)"] =
            java.lang.String.valueOf("epsmediaform_6")
        records["Media Saving"] = java.lang.String.valueOf("epsmediasaving_label")
        records["Eliminate Lower And Upper Margin"] =
            java.lang.String.valueOf("epsmediasaving_2")
        records["No Saving"] = java.lang.String.valueOf("epsmediasaving_0")
        records["Eliminate Lower Margin"] =
            java.lang.String.valueOf("epsmediasaving_1")
        records["Media Coating Type"] =
            java.lang.String.valueOf("epsmediatype_label")
        records["Glossy Paper"] = java.lang.String.valueOf("epsmediatype_4")
        records["High Glossy Paper"] =
            java.lang.String.valueOf("epsmediatype_6")
        records["Plain Paper"] = java.lang.String.valueOf("epsmediatype_0")
        records["Synthetic"] = java.lang.String.valueOf("epsmediatype_2")
        records["Texture Paper"] = java.lang.String.valueOf("epsmediatype_3")
        records["Glossy Film"] = java.lang.String.valueOf("epsmediatype_5")
        records["Wristband Paper"] = java.lang.String.valueOf("epsmediatype_7")
        records["Matte Paper"] = java.lang.String.valueOf("epsmediatype_1")
        records["Paper Size"] = java.lang.String.valueOf("epspapersizetype_label")
        records["108 x 174.8 mm"] =
            java.lang.String.valueOf("epspapersizetype_1")
        records["108 x 152.4 mm"] =
            java.lang.String.valueOf("epspapersizetype_0")
        records["Pause"] = java.lang.String.valueOf("epspause_label")
        records["Pause at Collate End"] =
            java.lang.String.valueOf("epspause_3")
        records["None"] = java.lang.String.valueOf("epspause_0")
        records["Pause at Cut"] = java.lang.String.valueOf("epspause_1")
        records["Pause at Job End"] =
            java.lang.String.valueOf("epspause_2")
        records["Print Quality"] =
            java.lang.String.valueOf("epsprintquality_label")
        records["Normal"] = java.lang.String.valueOf("epsprintquality_2")
        records["Max Speed"] = java.lang.String.valueOf("epsprintquality_0")
        records["Quality"] = java.lang.String.valueOf("epsprintquality_3")
        records["Speed"] = java.lang.String.valueOf("epsprintquality_1")
        records["Max Quality"] =
            java.lang.String.valueOf("epsprintquality_4")
        records["Saturation"] = java.lang.String.valueOf("epssaturation_label")
        records["Yellow"] = java.lang.String.valueOf("epsyellow_label")
        records["Custom Size"] =
            java.lang.String.valueOf("epspapersizetype_1000")

        // Each key is both the preference key and the SDK setting name. Settings the printer
        // reports no supported values for are skipped.
        val keys = arrayOf(
            "EPSPaperSizeType",
            "EPSMediaType",
            "EPSPrintQuality",
            "EPSMediaForm",
            "EPSMediaSaving",
            "EPSCollate",
            "EPSActionMode",
            "EPSCutInterval",
            "EPSBuzzer",
            "EPSPause",
            "EPSColorAdjustment",
            "EPSInkProfile",
            "EPSBrightness",
            "EPSContrast",
            "EPSSaturation",
            "EPSCyan",
            "EPSMagenta",
            "EPSYellow",
            "EPSBiDirection",
            "EPSBlackRatio",
            "EPSDryingTime"
        )

        // Starts from the printer's defaults; a key is overwritten only when a value is found for
        // it.
        val printSettings = connEpson.defaultPrintSettings

        Log.e(TAG, "################################################################")
        for (key in keys) {
            if (connEpson.getSupportedPrintSettings(key).isNotEmpty()) {
                Log.e(TAG, "Epson Settings: KEY: ${key} - VALUE: ${defaultSharedPreferences.getString(key, "Value is not exists")}")

                if(key == "EPSPaperSizeType"){
                    // Custom Size also needs a width and a height. Both are read as text with the
                    // default "100" and must parse as whole numbers.
                    if(defaultSharedPreferences.getString(key,"") == "Custom Size"){
                        // 사용자 규격 처리(Custom Size)
                        Log.e(TAG, "Epson Settings: #1, KEY: ${key} - VALUE: ${defaultSharedPreferences.getString(key, "0")}")
                        // records["Custom Size"] holds "epspapersizetype_1000", so the paper size
                        // sent is 1000.
                        if (records[defaultSharedPreferences.getString(key, "")]!!.contains("_")) {
                            val orderDetails = records[defaultSharedPreferences.getString(key, "Custom Size")]!!
                            printSettings.put(key, orderDetails.split("_")[1].toInt())
                        }
                        val tmp_width = defaultSharedPreferences.getString(
                            "EPSCustomPaperWidth",
                            "100"
                        )
                        printSettings.put("EPSCustomPaperWidth", tmp_width!!.toInt())

                        val tmp_height = defaultSharedPreferences.getString(
                            "EPSCustomPaperHeight",
                            "100"
                        )
                        printSettings.put("EPSCustomPaperHeight", tmp_height!!.toInt())
                    }else{
                        // 사용자 규격 이외의 처리
                        Log.e(TAG, "Epson Settings: #2, KEY: ${key} - VALUE: ${defaultSharedPreferences.getString(key, "0")}")
                        Log.e(TAG, "Epson Settings: #2-1 - ${records[defaultSharedPreferences.getString(key, "")]?.split("_")?.get(0)}")
                        // A known size text such as "108 x 152.4 mm" sends its number (0 for that
                        // one); an unknown or missing text leaves the default.
                        if (records[defaultSharedPreferences.getString(key, "")]?.contains("_") == true) {
                            Log.e(TAG, "Epson Settings: #2-2 - ${records[defaultSharedPreferences.getString(key, "")]!!.split("_")[1]}")
                            printSettings.put(key, records[defaultSharedPreferences.getString(key, "")]!!.split("_")[1].toInt())
                        }
                    }
                }else{
                    Log.e(TAG, "Epson Settings: #3, KEY: ${key} - VALUE: ${defaultSharedPreferences.getString(key, "0")}")
                    // 용지 이외의 일반 프린터 설정 처리
                    if (records[defaultSharedPreferences.getString(key, "")] != null) {
                        Log.e(TAG, "Epson Settings: #3-1 - ${records[defaultSharedPreferences.getString(key, "")]!!.split("_")[0]}")
                        if (records[defaultSharedPreferences.getString(key, "")]!!.contains("_")) {
                            Log.e(TAG, "Epson Settings: #3-2 - ${records[defaultSharedPreferences.getString(key, "")]!!.split("_")[1]}")
                            printSettings.put(key, records[defaultSharedPreferences.getString(key, "")]!!.split("_")[1].toInt())
                        }
                    }else{
                        Log.e(TAG, "Epson Settings: #3-3 - key: ${key}, value: ${defaultSharedPreferences.getString(key, "0")}")
                        // A missing preference gives "0". Text that is not a whole number throws
                        // NumberFormatException out of this method, and printJob reports it as
                        // EXCEPTION_ERROR.
                        printSettings.put(key, defaultSharedPreferences.getString(key, "0")!!.toInt())
                    }

                }
            }
        }
        Log.e(TAG, "################################################################")

        val mBitmap = bitmap

        val paint = Paint()
        val srcRectF = RectF(0f, 0f, mBitmap.width.toFloat(), mBitmap.height.toFloat())

        try {
            // Each time the SDK calls this to draw, the page is scaled uniformly to fit the canvas
            // and centred. Example: 812 x 1218 onto 800 x 1000 scales by about 0.82 to about 667 x
            // 1000, starting about 66 dots from the left.
            connEpson.print(printSettings, { canvas, _, canvasWidth, canvasHeight, _ ->
                val dstRectF = RectF(0f, 0f, canvasWidth.toFloat(), canvasHeight.toFloat())
                val matrix = Matrix()
                matrix.setRectToRect(srcRectF, dstRectF, Matrix.ScaleToFit.CENTER)
                canvas.drawBitmap(mBitmap, matrix, paint)
                false
            }, { largeImageIndex -> })
        } catch (e: IOException) {
            Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - 앱손 PDF IOException: " + e.message)
            val messageTypeResult = MessageType.IO_EXCEPTION_ERROR
            messageTypeResult.message = e.message.toString()
            return messageTypeResult
        } catch (e: Exception) {
            Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - 앱손 PDF Exception: " + e.message)
            val messageTypeResult = MessageType.EXCEPTION_ERROR
            messageTypeResult.message = e.message.toString()
            return messageTypeResult
        }
        return MessageType.SUCCESS
    }

    /**
     * Texts of the Epson print settings: "<key in lower case>_label" is the setting's name and
     * "<key in lower case>_<value>" the name of that value, e.g. "epsmediatype_1" = "Matte Paper".
     * The settings page stores these texts; printPdfEpson turns them back into values.
     */
    val epsonSettingTexts: HashMap<String, String> by lazy {
        // Built on first use and kept for the life of the process; every reader gets the same map,
        // so a write to it is seen everywhere.
        val map = HashMap<String, String>()
        map["epsactionmode_label"] =
            java.lang.String.valueOf("Paper Handling After Print")
        map["epsactionmode_2"] =
            java.lang.String.valueOf("Cut (after last page of collate page)")
        map["epsactionmode_5"] =
            java.lang.String.valueOf("Do not cut (stop at the Print End Position)")
        map["epsactionmode_0"] =
            java.lang.String.valueOf("Cut (after printing last label)")
        map["epsactionmode_6"] = java.lang.String.valueOf("Auto apply")
        map["epsactionmode_8"] = java.lang.String.valueOf("Rewind")
        map["epsactionmode_3"] =
            java.lang.String.valueOf("Do not cut (stop at peel position)")
        map["epsactionmode_4"] =
            java.lang.String.valueOf("Do not cut (stop at cut position)")
        map["epsactionmode_1"] =
            java.lang.String.valueOf("Cut (at specified label)")
        map["epsactionmode_7"] = java.lang.String.valueOf("Manual apply")
        map["epsbidirection_label"] =
            java.lang.String.valueOf("High Speed Printing")
        map["epsbidirection_1"] = java.lang.String.valueOf("On")
        map["epsbidirection_0"] = java.lang.String.valueOf("Off")
        map["epsblackratio_label"] =
            java.lang.String.valueOf("Ratio of Black to Composite")
        map["epsbrightness_label"] = java.lang.String.valueOf("Brightness")
        map["epsbuzzer_label"] = java.lang.String.valueOf("Notification")
        map["epsbuzzer_3"] =
            java.lang.String.valueOf("Beep at Collate End")
        map["epsbuzzer_0"] = java.lang.String.valueOf("None")
        map["epsbuzzer_1"] = java.lang.String.valueOf("Beep at Cut")
        map["epsbuzzer_2"] =
            java.lang.String.valueOf("Beep at Job End")
        map["epscollate_label"] = java.lang.String.valueOf("Collate")
        map["epscollate_0"] = java.lang.String.valueOf("Off")
        map["epscollate_1"] = java.lang.String.valueOf("On")
        map["epscoloradjustment_label"] =
            java.lang.String.valueOf("Color Adjustment")
        map["epscoloradjustment_2"] =
            java.lang.String.valueOf("Photo-realistic")
        map["epscoloradjustment_1"] = java.lang.String.valueOf("Vivid colors")
        map["epscoloradjustment_0"] = java.lang.String.valueOf("No composite")
        map["epscontrast_label"] = java.lang.String.valueOf("Contrast")
        map["epscutinterval_label"] = java.lang.String.valueOf("Cut Interval")
        map["epscyan_label"] = java.lang.String.valueOf("Cyan")
        map["epsdryingtime_label"] =
            java.lang.String.valueOf("Drying time per head pass")
        map["epsinkprofile_label"] = java.lang.String.valueOf("Ink profile")
        map["epsmagenta_label"] = java.lang.String.valueOf("Magenta")
        map["epsmediaform_label"] = java.lang.String.valueOf("Media form")
        map["epsmediaform_2"] =
            java.lang.String.valueOf("Continuous label (Blackmark)")
        map["epsmediaform_5"] =
            java.lang.String.valueOf("Continuous paper (No detection)")
        map["epsmediaform_4"] =
            java.lang.String.valueOf("Continuous paper (Blackmark)")
        map["epsmediaform_1"] =
            java.lang.String.valueOf("Die-cut label (Blackmark)")
        map["epsmediaform_0"] =
            java.lang.String.valueOf("Die-cut label (Gap)")
        map["epsmediaform_3"] =
            java.lang.String.valueOf("Continuous label (No detection)")
        map["epsmediaform_6"] =
            java.lang.String.valueOf("Wristband (Blackmark)")
        map["epsmediasaving_label"] = java.lang.String.valueOf("Media Saving")
        map["epsmediasaving_2"] =
            java.lang.String.valueOf("Eliminate Lower And Upper Margin")
        map["epsmediasaving_0"] = java.lang.String.valueOf("No Saving")
        map["epsmediasaving_1"] =
            java.lang.String.valueOf("Eliminate Lower Margin")
        map["epsmediatype_label"] =
            java.lang.String.valueOf("Media Coating Type")
        map["epsmediatype_4"] = java.lang.String.valueOf("Glossy Paper")
        map["epsmediatype_6"] = java.lang.String.valueOf("High Glossy Paper")
        map["epsmediatype_0"] = java.lang.String.valueOf("Plain Paper")
        map["epsmediatype_2"] = java.lang.String.valueOf("Synthetic")
        map["epsmediatype_3"] = java.lang.String.valueOf("Texture Paper")
        map["epsmediatype_5"] = java.lang.String.valueOf("Glossy Film")
        map["epsmediatype_7"] = java.lang.String.valueOf("Wristband Paper")
        map["epsmediatype_1"] = java.lang.String.valueOf("Matte Paper")
        map["epspapersizetype_label"] = java.lang.String.valueOf("Paper Size")
        map["epspapersizetype_1"] =
            java.lang.String.valueOf("108 x 174.8 mm")
        map["epspapersizetype_0"] =
            java.lang.String.valueOf("108 x 152.4 mm")
        map["epspause_label"] = java.lang.String.valueOf("Pause")
        map["epspause_3"] =
            java.lang.String.valueOf("Pause at Collate End")
        map["epspause_0"] = java.lang.String.valueOf("None")
        map["epspause_1"] = java.lang.String.valueOf("Pause at Cut")
        map["epspause_2"] =
            java.lang.String.valueOf("Pause at Job End")
        map["epsprintquality_label"] =
            java.lang.String.valueOf("Print Quality")
        map["epsprintquality_2"] = java.lang.String.valueOf("Normal")
        map["epsprintquality_0"] = java.lang.String.valueOf("Max Speed")
        map["epsprintquality_3"] = java.lang.String.valueOf("Quality")
        map["epsprintquality_1"] = java.lang.String.valueOf("Speed")
        map["epsprintquality_4"] = java.lang.String.valueOf("Max Quality")
        map["epssaturation_label"] = java.lang.String.valueOf("Saturation")
        map["epsyellow_label"] = java.lang.String.valueOf("Yellow")
        map["epspapersizetype_1000"] =
            java.lang.String.valueOf("Custom Size")

        map
    }

    /**
     * Sends an image file to the Epson printer once per copy, with the printer's default settings
     * only; the preference-based settings the PDF routine builds are not applied. The image is
     * scaled to fit and centred on each canvas. A file that cannot be decoded throws
     * NullPointerException outside the try, which printJob reports as EXCEPTION_ERROR.
     */
    @Suppress("LocalVariableName")
    fun printImageEpson(
        parcelFileDescriptor: ParcelFileDescriptor,
        selectedPrinterInfo: SelectedPrinterInfo,
        connEpson: EPSLabelPrinter
    ): MessageType {
        var bitmap: Bitmap? = null
        //get file descriptor
        val fileDescriptor: FileDescriptor = parcelFileDescriptor.fileDescriptor

        //이미지 생성(bitmap)
        try {
            // Returns null for data it cannot decode; failures are only logged, and bitmap then
            // stays null.
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
        } catch (e: IOException) {
            Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - 비트맵 예외: " + e)
        } catch (e: Exception) {
            Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - 비트맵 예외2: " + e)
        }

        Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - width: ${bitmap!!.width}, height: ${bitmap.height}")
        var height = bitmap.height
        val width = bitmap.width
        val numberOfCopies = selectedPrinterInfo.numberOfcopies
        Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - numberOfCopies: ${numberOfCopies}, width: ${width}")

        // The same settings object is reused for every copy.
        val printSettings = connEpson.defaultPrintSettings

        val paint = Paint()
        val srcRectF = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())

        try {
            for (i in 0 until numberOfCopies) {
                // A failure on one copy stops the remaining copies.
                connEpson.print(printSettings, { canvas, _, canvasWidth, canvasHeight, _ ->
                    val dstRectF = RectF(0f, 0f, canvasWidth.toFloat(), canvasHeight.toFloat())
                    val matrix = Matrix()
                    matrix.setRectToRect(srcRectF, dstRectF, Matrix.ScaleToFit.CENTER)
                    canvas.drawBitmap(bitmap!!, matrix, paint)
                    true
                }, { largeImageIndex -> })
            }
        } catch (e: IOException) {
            Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - IOException: " + e)
            // The text is written on the shared constant, which is then returned.
            MessageType.IO_EXCEPTION_ERROR.message = e.message.toString()
            return MessageType.IO_EXCEPTION_ERROR
        } catch (e: Exception) {
            Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - Exception: " + e)
            MessageType.EXCEPTION_ERROR.message = e.message.toString()
            return MessageType.EXCEPTION_ERROR
        }
        // Recycled only after every copy is sent; the failure returns above leave it to the
        // garbage collector.
        bitmap.recycle()
        val messageType_result = MessageType.SUCCESS
        // SUCCESS keeps this text afterwards for every later reader of the constant.
        messageType_result.message = "Printing was completed."
        return messageType_result
    }

    /**
     * Turns the bitmap clockwise by rotation degrees when rotation is above 0, then, if isResize,
     * scales it to resizeWidth with its ratio kept. A rotation of 0 or less returns the same
     * object untouched, with no resize even when isResize is set. Example: 410 x 615 turned by 90
     * gives 615 x 410, resized to 410 x 273 (410 * 410 / 615).
     */
    fun rotateBitmap(bitmap: Bitmap, rotation: Int, isResize: Boolean, resizeWidth: Int): Bitmap {
        var bitmap: Bitmap = bitmap
        if (rotation > 0) {
            val matrix = Matrix()
            matrix.postRotate(rotation.toFloat())
            // filter true smooths the turned image. An angle that is not a multiple of 90 gives
            // larger bounds with transparent corners.
            bitmap =
                Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

            if(isResize){
                bitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    resizeWidth,
                    (bitmap.height * resizeWidth) / bitmap.width,
                    true
                )
            }
        }
        return bitmap
    }

    /**
     * Sends an image file to a Zebra printer. The image is scaled to a canvas chosen as in
     * printPdfZebra, from its pixel width rather than page dots, then rotated, trimmed and
     * centred. The setup command goes out once and the graphic once per copy. Decode failures and
     * a ConnectionException from the setup steps reach printJob; errors while sending copies
     * return EXCEPTION_ERROR.
     */
    @Throws(ConnectionException::class)
    fun printImageZebra(
        parcelFileDescriptor: ParcelFileDescriptor,
        selectedPrinterInfo: SelectedPrinterInfo,
        connZebra: Connection?,
        printer: ZebraPrinter?
    ): MessageType {
        var bitmap: Bitmap?
        //get file descriptor
        val fileDescriptor: FileDescriptor = parcelFileDescriptor.fileDescriptor

        //이미지 생성(bitmap)
        try {
            // A file that is not an image gives null without an exception. The width log below
            // then throws NullPointerException, outside any catch in this method.
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor)
        } catch (e: IOException) {
            Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - 비트맵 예외: " + e)
            bitmap = null
        } catch (e: Exception) {
            Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - 비트맵 예외2: " + e)
            bitmap = null
        }

        Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - width: ${bitmap!!.width}, height: ${bitmap.height}")

        val height = bitmap.height
        val width = bitmap.width

        // 여기서 프린터와 이미지에 따라서 너비, 끝처리 등을 정함
        val _canvas_width: Int
        val _canvas_height: Int
        val _footer: Int

        if (selectedPrinterInfo.isFixedLabel) {
            _canvas_width = selectedPrinterInfo.fixedLabelWidth
            _canvas_height = selectedPrinterInfo.fixedLabelHeight
            _footer = 0
        } else {
            // 배율조정 모드
            if (selectedPrinterInfo.isResize) {
                // Without a table match, the image's own pixel width is kept.
                var _tmpWidth = width

                if (selectedPrinterInfo.dpi == 203 || selectedPrinterInfo.dpi == 0) {
                    when (selectedPrinterInfo.pageSize) {
                        "1" -> {
                            _tmpWidth = 190
                        }
                        "2" -> {
                            _tmpWidth = 390
                        }
                        "3" -> {
                            _tmpWidth = 580
                        }
                        "4" -> {
                            _tmpWidth = 812
                        }
                        "1.5" -> {
                            _tmpWidth = 290
                        }
                        "2.5" -> {
                            _tmpWidth = 490
                        }
                        "3.5" -> {
                            _tmpWidth = 680
                        }
                        "2.25" -> {
                            _tmpWidth = 440
                        }
                        else -> {
                            // An unlisted maxPageSize falls back to 390 here (1280 at 300), as in
                            // the PDF path.
                            when (selectedPrinterInfo.maxPageSize) {
                                "1" -> {
                                    _tmpWidth = 190
                                }
                                "2" -> {
                                    _tmpWidth = 390
                                }
                                "3" -> {
                                    _tmpWidth = 580
                                }
                                "4" -> {
                                    _tmpWidth = 812
                                }
                                "1.5" -> {
                                    _tmpWidth = 290
                                }
                                "2.5" -> {
                                    _tmpWidth = 490
                                }
                                "3.5" -> {
                                    _tmpWidth = 680
                                }
                                "2.25" -> {
                                    _tmpWidth = 440
                                }
                                else -> {
                                    _tmpWidth = 390
                                }
                            }
                        }
                    }
                } else if (selectedPrinterInfo.dpi == 300) {
                    when (selectedPrinterInfo.pageSize) {
                        "1" -> {
                            _tmpWidth = 320
                        }
                        "2" -> {
                            _tmpWidth = 640
                        }
                        "3" -> {
                            _tmpWidth = 960
                        }
                        "4" -> {
                            _tmpWidth = 1280
                        }
                        "1.5" -> {
                            _tmpWidth = 480
                        }
                        "2.5" -> {
                            _tmpWidth = 800
                        }
                        "3.5" -> {
                            _tmpWidth = 1120
                        }
                        "2.25" -> {
                            _tmpWidth = 720
                        }
                        else -> {
                            when (selectedPrinterInfo.maxPageSize) {
                                "1" -> {
                                    _tmpWidth = 320
                                }
                                "2" -> {
                                    _tmpWidth = 640
                                }
                                "3" -> {
                                    _tmpWidth = 960
                                }
                                "4" -> {
                                    _tmpWidth = 1280
                                }
                                "1.5" -> {
                                    _tmpWidth = 480
                                }
                                "2.5" -> {
                                    _tmpWidth = 800
                                }
                                "3.5" -> {
                                    _tmpWidth = 1120
                                }
                                "2.25" -> {
                                    _tmpWidth = 720
                                }
                                else -> {
                                    _tmpWidth = 1280
                                }
                            }
                        }
                    }
                }
                // Example: a 1000 x 1500 image with pageSize "2" at 203 and no margin becomes 390
                // x 585 (1500 * 390 / 1000).
                _canvas_width = _tmpWidth + selectedPrinterInfo.removingMargin * 2 // 여백을 제거했던 좌/우 증가
                _canvas_height = height * _canvas_width / width
                _footer = selectedPrinterInfo.footerMargin
            } else {
                // 그대로 출력 모드
                _canvas_width = width + selectedPrinterInfo.removingMargin * 2
                // Example without resizing: a 600 x 900 image with removingMargin 8 is scaled to
                // 616 x 924.
                _canvas_height = height * _canvas_width / width
                _footer = selectedPrinterInfo.footerMargin
            }
        }

        // 이미지 최적화
        val bitmap_rotated = rotateBitmap(Bitmap.createScaledBitmap(bitmap, _canvas_width, _canvas_height, true), selectedPrinterInfo.rotation, selectedPrinterInfo.isResize, _canvas_width)
        // The image is first scaled to the canvas. createScaledBitmap takes both sizes as given,
        // so a fixed label stretches the image to its shape.
        var bitmap_rotated_removeMargin = bitmap_rotated
        if (selectedPrinterInfo.removingMargin > 0 || selectedPrinterInfo.removingBottomMargin > 0) {
            bitmap_rotated_removeMargin = RemoveBottomMargin().removeBottomMargin(RemoveMargin().removeMargin(bitmap_rotated, selectedPrinterInfo.removingMargin), selectedPrinterInfo.removingBottomMargin)
        }

        if (selectedPrinterInfo.isFixedLabel || selectedPrinterInfo.pageSize.toFloat() != selectedPrinterInfo.maxPageSize.toFloat()) {
            bitmap_rotated_removeMargin = insertBitmapInFixedWidth(bitmap_rotated_removeMargin, selectedPrinterInfo)
        }

        val numberOfCopies = selectedPrinterInfo.numberOfcopies
        Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - numberOfCopies: ${numberOfCopies}, width: ${width}")
        var tmpCommand = ""
        // Read once for all copies; a ConnectionException here goes straight to printJob.
        val mediaType = SGD.GET("media.type", connZebra!!)
        var tmpLabelType = mediaType == "journal"
        if (tmpLabelType) {
            Log.e(TAG, "journal #1")
            if (printer!!.printerControlLanguage.name == "ZPL") {
                Log.e(TAG, "journal - ZPL #1")
                // The length is the final image height plus footerMargin, as in printPdfZebra.
                tmpCommand = "^MNN^LL" + (bitmap_rotated_removeMargin.height + selectedPrinterInfo.footerMargin)
            } else if (printer.printerControlLanguage.name == "CPCL") {
                Log.e(TAG, "journal - CPCL #1")
                tmpCommand = "! U1 JOURNAL\r\n" + "! U1 SETFF 25 2.5\r\n" + "! U1 SET-TOF 0\r\n"
            }
            Log.e(TAG, "bitmap.height + _footer: " + (_canvas_height + _footer))
        } else {
            if (mediaType == "label") {
                if (printer!!.printerControlLanguage.name == "CPCL") {
                    Log.e(TAG, "label - CPCL #1")
                    tmpCommand = "! U1 JOURNAL\r\n" + "! U1 SETFF 25 2.5\r\n" + "! U1 SET-TOF 0\r\n"
                }
            }
        }

        // ^POI : 인쇄 이미지 반전
        val tmpRotation = if (selectedPrinterInfo.isInvertImage) "^POI" else "^PON"

        // The setup format is sent once, before all copies, not once per copy.
        if (printer!!.printerControlLanguage.name == "ZPL") {
            printer.sendCommand("^XA" + selectedPrinterInfo.injectingZplCode + tmpRotation + tmpCommand + "^XZ")
        } else if (printer.printerControlLanguage.name == "CPCL") {
            printer.sendCommand(tmpCommand)
        }

        // Each copy sends the whole image again as its own format. An exception stops the
        // remaining copies and is reported as EXCEPTION_ERROR.
        for (i in 0 until numberOfCopies) {
            try {
                if (printer.printerControlLanguage.name == "ZPL") {
                    GraphicsUtilZpl(connZebra).printImage(ZebraImageAndroid(bitmap_rotated_removeMargin), 0, 0, bitmap_rotated_removeMargin.width, bitmap_rotated_removeMargin.height, false)
                } else if (printer.printerControlLanguage.name == "CPCL") {
                    GraphicsUtilCpcl(connZebra).printImage(ZebraImageAndroid(bitmap_rotated_removeMargin), 0, 0, bitmap_rotated_removeMargin.width, bitmap_rotated_removeMargin.height, false)
                }
            } catch (e: Exception) {
                Log.e(TAG, object : Any() {}.javaClass.enclosingMethod!!.name + "() - Exception: " + e)
                MessageType.EXCEPTION_ERROR.message = e.message.toString()
                return MessageType.EXCEPTION_ERROR
            }
        }

        // As in printPdfZebra, when rotation is 0 this is the scaled copy itself; trimmed or
        // padded copies are left to the garbage collector.
        bitmap_rotated.recycle()

        // SUCCESS keeps "Printing was completed." afterwards for every later reader.
        val messageType_result = MessageType.SUCCESS
        messageType_result.message = "Printing was completed."
        return messageType_result
    }

    /**
     * Returns whether the package "com.elrono.print.service" is installed. getPackageInfo throws
     * NameNotFoundException when it is not, which becomes false. Nothing is installed here.
     */
    fun installAPK(context: Context): Boolean {
        var state: Boolean
        Log.e(TAG, "installAPK() 진입")
        try {
            context.packageManager.getPackageInfo("com.elrono.print.service", PackageManager.GET_ACTIVITIES)
            state = true
        } catch (e: Exception) {
            state = false
            Log.e(TAG, "LinePrintService.apk 상태: ${state}")
            return state
        }
        Log.e(TAG, "LinePrintService.apk 상태: ${state}")
        return state
    }

    fun changeBitmapColor(sourceBitmap: Bitmap, color:Int) {
        val resultBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
            sourceBitmap.width - 1, sourceBitmap.height - 1)
        val p = Paint()
        val filter = LightingColorFilter(color, 1)
        p.colorFilter = filter

        val canvas = Canvas(resultBitmap)
        canvas.drawBitmap(resultBitmap, 0f, 0f, p)
    }

    /**
     * Replaces every pixel that is exactly opaque white with light grey and returns the same
     * bitmap, changed in place. The bitmap must be mutable, or setPixels throws
     * IllegalStateException. Near-white or translucent white pixels are left as they are.
     */
    fun replaceBitmapColor(bitmap: Bitmap): Bitmap {
        // Source image size
        val width = bitmap.width
        val height = bitmap.height

        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // Iteration through pixels
        for (x in pixels.indices) {
            val index = x
            if (pixels[index] == Color.WHITE) {
                pixels[index] = Color.LTGRAY
            }
        }
        val bmOut = bitmap

        bmOut.setPixels(pixels, 0, width, 0, 0, width, height)
        return bmOut
    }

    /**
     * Returns the characters of the string below as bytes: one byte for each character up to 0xFF,
     * and two bytes, high first, for any character above.
     */
    fun startLP(): ByteArray {
        val buffer = ByteArrayOutputStream()
        val singleByteCommand = "\u001bEZ{}{LP}"
        val singleByteCommands = singleByteCommand.toCharArray()
        for (i in singleByteCommands.indices) {
            if (singleByteCommands[i].code <= 0xFF)
                buffer.write(singleByteCommands[i].code)
            else {
                buffer.write(singleByteCommands[i].code shr 8)
                buffer.write(singleByteCommands[i].code and 0xFF)
            }
        }
        return buffer.toByteArray()
    }

    /**
     * Codes the bitmap for the Honeywell route: a start sequence, then one record per row, then an
     * end sequence. Each row packs 8 pixels to a byte, leftmost pixel in the top bit, and is
     * compressed by compressGraphicLine. Rows that have no processed column are counted instead
     * and written as "A" plus the count. Columns at or past printHeadWidth are left out.
     */
    fun addImageLP(bitmap: Bitmap, printHeadWidth: Int, darknessThreshold: Int): ByteArray {

        var returnValue = ByteArray(0)
        val buffer = ByteArrayOutputStream(1024)

        val h = bitmap.height
        val w = bitmap.width
        // One byte per 8 head dots, rounded up: a head width of 390 gives 397 >> 3 = 49 bytes. The
        // same array is reused for every row.
        val dataline = ByteArray(printHeadWidth + 7 shr 3)
        val pixelarray = IntArray(h * w)
        // All pixels are read at once, row by row, as ARGB ints.
        bitmap.getPixels(pixelarray, 0, w, 0, 0, w, h)

        val singleByteCommand = "\u001bB"
        val singleByteCommands = singleByteCommand.toCharArray()
        for (i in singleByteCommands.indices) {
            if (singleByteCommands[i].code <= 0xFF)
                buffer.write(singleByteCommands[i].code)
            else {
                buffer.write(singleByteCommands[i].code shr 8)
                buffer.write(singleByteCommands[i].code and 0xFF)
            }
        }

        // Counts consecutive rows in which no column was processed. The count is written before
        // the next processed row, when it reaches 255, or at the end.
        var run = 0
        for (y in 0 until h) {
            var alltHines = true // 이 라인에서 처리된 열이 없으면 true

            // Each pass packs 8 pixels. With printHeadWidth equal to the bitmap's width, as the
            // Honeywell route passes it, every row of a non-empty bitmap clears the flag. Each row
            // is then compressed, and no "A" records appear.
            for (x in 0 until w step 8) {
                val offset = y * w + x
                if (x >= printHeadWidth)
                    break
                // 알파가 임계값보다 크고 RGB 합이 임계값*3 보다 작으면 검은 점
                val value = if (x < w) pixelarray[offset] else 0xFFFFFF
                // A pixel is black when its alpha is above the threshold and red + green + blue is
                // below three times the threshold. With 128, opaque black (sum 0 < 384) is black,
                // opaque white (765) is not, and any pixel with alpha 128 or less is white.
                val b0 = if ((value shr 24 and 0xff) > darknessThreshold && (value and 0xff) + (value shr 8 and 0xff) + (value shr 16 and 0xff) < darknessThreshold * 3) 0x80 else 0
                // Positions past the bitmap's right edge read as 0xFFFFFF, whose alpha is 0, so
                // they always print white and pad the last byte.
                val value1 = if (x + 1 < w) pixelarray[offset + 1] else 0xFFFFFF
                val b1 = b0 or (if ((value1 shr 24 and 0xff) > darknessThreshold && (value1 and 0xff) + (value1 shr 8 and 0xff) + (value1 shr 16 and 0xff) < darknessThreshold * 3) 0x40 else 0)
                val value2 = if (x + 2 < w) pixelarray[offset + 2] else 0xFFFFFF
                val b2 = b1 or (if ((value2 shr 24 and 0xff) > darknessThreshold && (value2 and 0xff) + (value2 shr 8 and 0xff) + (value2 shr 16 and 0xff) < darknessThreshold * 3) 0x20 else 0)
                val value3 = if (x + 3 < w) pixelarray[offset + 3] else 0xFFFFFF
                val b3 = b2 or (if ((value3 shr 24 and 0xff) > darknessThreshold && (value3 and 0xff) + (value3 shr 8 and 0xff) + (value3 shr 16 and 0xff) < darknessThreshold * 3) 0x10 else 0)
                val value4 = if (x + 4 < w) pixelarray[offset + 4] else 0xFFFFFF
                val b4 = b3 or (if ((value4 shr 24 and 0xff) > darknessThreshold && (value4 and 0xff) + (value4 shr 8 and 0xff) + (value4 shr 16 and 0xff) < darknessThreshold * 3) 0x8 else 0)
                val value5 = if (x + 5 < w) pixelarray[offset + 5] else 0xFFFFFF
                val b5 = b4 or (if ((value5 shr 24 and 0xff) > darknessThreshold && (value5 and 0xff) + (value5 shr 8 and 0xff) + (value5 shr 16 and 0xff) < darknessThreshold * 3) 0x4 else 0)
                val value6 = if (x + 6 < w) pixelarray[offset + 6] else 0xFFFFFF
                val b6 = b5 or (if ((value6 shr 24 and 0xff) > darknessThreshold && (value6 and 0xff) + (value6 shr 8 and 0xff) + (value6 shr 16 and 0xff) < darknessThreshold * 3) 0x2 else 0)
                val value7 = if (x + 7 < w) pixelarray[offset + 7] else 0xFFFFFF
                val b7 = b6 or (if ((value7 shr 24 and 0xff) > darknessThreshold && (value7 and 0xff) + (value7 shr 8 and 0xff) + (value7 shr 16 and 0xff) < darknessThreshold * 3) 0x1 else 0)
                // x >> 3 is the byte index: pixels 8 to 15 fill byte 1.
                dataline[x shr 3] = b7.toByte()
                alltHines = false
            }

            if (!alltHines) {
                // Rows still counted are written before this row, so the records stay in row
                // order.
                if (run > 0) {
                    //Chunked compression of one or more all white lines
                    val singleByteCommand2 = "A"
                    val singleByteCommands2 = singleByteCommand2.toCharArray()
                    for (i in singleByteCommands2.indices) {
                        if (singleByteCommands2[i].code <= 0xFF)
                            buffer.write(singleByteCommands2[i].code)
                        else {
                            buffer.write(singleByteCommands2[i].code shr 8)
                            buffer.write(singleByteCommands2[i].code.and(0xFF))
                        }
                    }
                    // The count is written as a single byte; the chunking below keeps it at 255 or
                    // less.
                    buffer.write(run)
                    run = 0
                }

                //1개의 line의 압축처리
                var compressGraphicLineReturn: ByteArray
                try {
                    // The whole dataline is compressed, printHeadWidth rounded up to bytes,
                    // whatever the bitmap's width.
                    compressGraphicLineReturn = compressGraphicLine(dataline)
                    buffer.write(compressGraphicLineReturn)
                }catch (e: IOException){

                }
            } else {
                // When the count reaches 255 its byte value is -1. An "A" record with 255 is then
                // written and counting restarts, so long runs go out in pieces of 255.
                run++
                val tmpRunValue = run.toByte()
                if (tmpRunValue.toInt() == -1) {
                    val singleByteCommand = "A"
                    val singleByteCommands = singleByteCommand.toCharArray()
                    for (i in singleByteCommands.indices) {
                        if (singleByteCommands[i].code <= 0xFF)
                            buffer.write(singleByteCommands[i].code)
                        else {
                            buffer.write(singleByteCommands[i].code shr 8)
                            buffer.write(singleByteCommands[i].code.and(0xFF))
                        }
                    }
                    buffer.write(tmpRunValue.toInt())
                    run = 0
                } else {
                    run = tmpRunValue.toInt()
                }
            }
        }

        // Rows still counted at the end are written before the end sequence.
        if (run > 0) {
            val singleByteCommand = "A"
            val singleByteCommands = singleByteCommand.toCharArray()
            for (i in singleByteCommands.indices) {
                if (singleByteCommands[i].code <= 0xFF)
                    buffer.write(singleByteCommands[i].code)
                else {
                    buffer.write(singleByteCommands[i].code shr 8)
                    buffer.write(singleByteCommands[i].code and 0xFF)
                }
            }
            buffer.write(run)
        }

        val singleByteCommand3 = "\u001bE"
        val singleByteCommands2 = singleByteCommand3.toCharArray()
        for (i in singleByteCommands2.indices) {
            if (singleByteCommands2[i].code <= 0xFF)
                buffer.write(singleByteCommands2[i].code)
            else {
                buffer.write(singleByteCommands2[i].code shr 8)
                buffer.write(singleByteCommands2[i].code and 0xFF)
            }
        }

        returnValue = buffer.toByteArray()
        return returnValue
    }

    fun endLP(): ByteArray {

        val buffer = ByteArrayOutputStream()

        val singleByteCommand = ""
        val singleByteCommands = singleByteCommand.toCharArray()
        for (i in singleByteCommands.indices) {
            if (singleByteCommands[i].code <= 0xFF)
                buffer.write(singleByteCommands[i].code)
            else {
                buffer.write(singleByteCommands[i].code shr 8)
                buffer.write(singleByteCommands[i].code and 0xFF)
            }
        }

        return buffer.toByteArray()
    }

    /**
     * Run-length codes one row: "G", then pairs of (byte value, repeat count), each count at most
     * 255. If that is longer than the row plus one byte, it sends "U" and the raw row instead.
     * Example: 00 00 00 FF gives G 00 03 FF 01, 5 bytes, which is kept. 00 FF 00 FF would need 9
     * bytes, so U 00 FF 00 FF is sent.
     */
    fun compressGraphicLine(dataline: ByteArray): ByteArray {

        val buffer = ByteArrayOutputStream(128)
        buffer.write('G'.code)

        var runlength = 0
        var lastvalue:Byte = 0
        for (i in dataline.indices) {
            // The first byte of a run is written at once; its count follows when the run ends.
            if (runlength == 0) {
                lastvalue = dataline[i]
                buffer.write(lastvalue.toInt())
            } else if (runlength >= 255 || lastvalue != dataline[i]) {
                buffer.write(runlength)
                lastvalue = dataline[i]
                buffer.write(lastvalue.toInt())
                runlength = 1
                continue
            }
            runlength++
            runlength = runlength and 0xFF
        }
        // Closes the last run; an empty row writes only "G".
        if (runlength > 0)
            buffer.write(runlength)

        // The limit allows for the marker byte, so a compressed row exactly one byte longer than
        // the raw row is still sent compressed.
        if (buffer.size() > dataline.size+1) {
            //The run length encoding takes more bytes than uncompressed line.
            buffer.reset()
            buffer.write('U'.code)
            for (i in dataline.indices)
                buffer.write(dataline[i].toInt())
        }

        val returnValue = buffer.toByteArray()
        return returnValue

    }

    private fun imageToByteArray(bitmap: Bitmap): ByteArray? {
        var bytes: ByteArray? = null
        var baos: ByteArrayOutputStream? = null
        try {
            baos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
            baos.flush()
            bytes = baos.toByteArray()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (baos != null) {
                try {
                    baos.close()
                } catch (e: IOException) {
                }
            }
        }
        return bytes
    }

    /**
     * Writes dpi into imageData at fixed offsets: byte 13 gets 1, bytes 14 and 15 get the value
     * high byte first, and bytes 16 and 17 get a copy of them. Example: 300 gives 01 2C in both
     * pairs. The array must hold at least 18 bytes, or this throws ArrayIndexOutOfBoundsException.
     */
    fun setDpi(imageData: ByteArray, dpi: Int) {
        imageData[13] = 1 // DPI의 단위를 인치당 도트수로 설정
        imageData[14] = (dpi shr 8 and 0xff).toByte()
        imageData[15] = (dpi and 0xff).toByte()
        imageData[16] = imageData[14]
        imageData[17] = imageData[15]
    }

    /**
     * Turns the bitmap into the raster bytes sent after the raster header. With error diffusion it
     * reads width x height pixels and DitheringTool does the work; any other mode goes through
     * FileUtil's monochrome conversion. width and height must not exceed the bitmap's size, or
     * getPixels throws. An alpha channel is only logged.
     */
    @Throws(PrinterException::class)
    fun getRasterBitImage(dithering: Dithering, image: Bitmap, width: Int, height: Int): ByteArray {
        val tmpByteImage: ByteArray
        if (dithering == Dithering.DITHERING_ERRORDIFFUSION) {
            val pixels = IntArray(width * height)

            if (image.hasAlpha()) {
                Log.e(TAG, "getRasterBitImage - 이미지 알파 존재")
            }

            image.getPixels(pixels, 0, width, 0, 0, width, height)

            tmpByteImage = DitheringTool(width, height, pixels).dither()
        } else {
            val monochromeImage = FileUtil.getMonoChromeImage(image)
            tmpByteImage = FileUtil.getRasterBitImage(monochromeImage)
        }
        return tmpByteImage
    }

    /**
     * Concatenates two arrays. If one is null, the other is returned as the same instance, not a
     * copy; two nulls give null.
     */
    fun joinByteArrays(mByte1: ByteArray?, mByte2: ByteArray?): ByteArray? {
        if (mByte1 == null && mByte2 == null) {
            return null
        } else if (mByte1 == null) {
            return mByte2
        } else if (mByte2 == null) {
            return mByte1
        }
        val joinedArray = ByteArray(mByte1.size + mByte2.size)
        System.arraycopy(mByte1, 0, joinedArray, 0, mByte1.size)
        System.arraycopy(mByte2, 0, joinedArray, mByte1.size, mByte2.size)
        return joinedArray
    }

    @JvmOverloads
    fun getPrinterCommand(commandId: Int, param1: Int = 0, param2: Int = 0, param3: Int = 0, param4: Int = 0): ByteArray {
        var commandData: ByteArray? = ByteArray(0)
        when (commandId) {
            503 -> commandData = getCommandBarcodePosition(param1)
            400 -> commandData = getCommandSelectImageMsb()
            200 -> commandData = getCommandPrintRasterBitImage(param1, param2, param3)
        }
        // Cannot fail for the three ids handled, since each builder returns a non-null array.
        return commandData!!
    }

    /**
     * Builds an 8-byte header: three fixed bytes, the mode, the width in bytes (rounded up) low
     * then high, and the height in dots low then high. Example: 390 x 600 with mode 0 gives width
     * bytes 49, 0 and height bytes 88, 2, since 390 / 8 rounds up to 49 and 600 = 2 * 256 + 88.
     */
    fun getCommandPrintRasterBitImage(width: Int, height: Int, mode: Int): ByteArray {
        val commandCapacity = 3 + 5
        val command = ByteArray(commandCapacity)
        val headerCommandData = byteArrayOf(0x1d, 0x76, 0x30)

        // Get command.
        System.arraycopy(headerCommandData, 0, command, 0, headerCommandData.size)

        // The mode.
        command[headerCommandData.size] = (mode and 0xFF).toByte()

        // width
        val printWidth = width / 8 + if (width % 8 != 0) 1 else 0
        // Only two bytes are kept, so a row width above 65,535 bytes loses its high part.
        val widthL = printWidth % 256
        val widthH = printWidth / 256

        // Get width byte.
        command[headerCommandData.size + 1] = (widthL and 0xFF).toByte()
        command[headerCommandData.size + 2] = (widthH and 0xFF).toByte()

        // height
        val printHeight: Int = height
        val heightL = printHeight % 256
        val heightH = printHeight / 256

        // Get height byte.
        command[headerCommandData.size + 3] = (heightL and 0xFF).toByte()
        command[headerCommandData.size + 4] = (heightH and 0xFF).toByte()

        return command
    }

    fun getCommandSelectImageMsb(): ByteArray? {
        return getCommandSelectImageLsbMsb(true)
    }

    /**
     * Three bytes: two fixed bytes, then 1 when isMsb is true and 0 otherwise.
     */
    fun getCommandSelectImageLsbMsb(isMsb: Boolean): ByteArray? {
        val commandCapacity = 2 + 1
        val commandLookLsb = byteArrayOf(0x00)
        val commandLookMsb = byteArrayOf(0x01)
        val command = ByteArray(commandCapacity)
        val headerCommandData = byteArrayOf(0x12, 0x3d)

        // Get command.
        System.arraycopy(headerCommandData, 0, command, 0, headerCommandData.size)

        // Get state.
        if (isMsb) {
            System.arraycopy(commandLookMsb, 0, command, headerCommandData.size, commandLookMsb.size)
        } else {
            System.arraycopy(commandLookLsb, 0, command, headerCommandData.size, commandLookLsb.size)
        }
        return command
    }

    /**
     * Three bytes: two fixed bytes and the low byte of position; seikoRaster passes 1. A position
     * above 255 keeps only its low byte, so 257 becomes 1.
     */
    fun getCommandBarcodePosition(position: Int): ByteArray? {
        val commandCapacity = 2 + 1
        val command = ByteArray(commandCapacity)
        val headerCommandData = byteArrayOf(0x1b, 0x61)

        // Get command.
        System.arraycopy(headerCommandData, 0, command, 0, headerCommandData.size)

        // Get print position data.
        command[headerCommandData.size] = (position and 0xFF).toByte()
        return command
    }

    /**
     * Mirrors both axes, which turns the image by 180 degrees rather than only flipping it top to
     * bottom. Returns a new bitmap of the same size.
     */
    fun verticalFlipImage(src: Bitmap): Bitmap {
        val m = Matrix()
        m.preScale(-1f, -1f)
        return Bitmap.createBitmap(src, 0, 0, src.width, src.height, m, true)
    }

    /**
     * Gives a grey level from the pixel's red, green and blue, weighted 30, 59 and 11 percent,
     * with alpha ignored. Example: opaque red gives 30 * 255 / 100 = 76, and white gives 255.
     */
    fun convertByteToGrayscale(pixel: Int): Int {
        val r = pixel and 0x00ff0000 shr 16
        val g = pixel and 0x0000ff00 shr 8
        val b = pixel and 0x000000ff
        val gray = (30*r + 59*g + 11*b)/100

        if(gray > 255)
            return 255
        else if(gray < 0)
            return 0

        return gray
    }

    /**
     * Cuts the bitmap into strips of divideHeight rows, starting at the bottom and moving up, then
     * adds the leftover rows from the top as the last strip. Example: height 1000 in strips of 300
     * gives rows 700-999, 400-699 and 100-399, then 0-99. A divideHeight of 0 throws
     * ArithmeticException.
     */
    fun divideBitmap(bitmap: Bitmap, divideHeight: Int): ArrayList<Bitmap> {
        val tmpArray = ArrayList<Bitmap>()
        val divideCount = bitmap.height / divideHeight
        Log.e(TAG, "divideHeight: $divideHeight, 마지막 인덱스: $divideCount")
        for (i in 0..divideCount) {
            if (i == divideCount) {
                // 남은 높이가 없으면 마지막 조각은 만들지 않음
                if (bitmap.height % divideHeight > 0) {
                    val divisionBitmap = Bitmap.createBitmap(
                        bitmap,
                        0,
                        0,
                        bitmap.width,
                        bitmap.height % divideHeight
                    )
                    tmpArray.add(divisionBitmap)
                }
            } else {
                val divisionBitmap = Bitmap.createBitmap(
                    bitmap,
                    0,
                    bitmap.height - (i + 1) * divideHeight,
                    bitmap.width,
                    divideHeight
                )
                tmpArray.add(divisionBitmap)
            }
        }
        return tmpArray
    }

    /**
     * Centres the bitmap on a white canvas as wide as the width table's entry for maxPageSize at
     * this dpi, keeping the bitmap's height; with isNoWhiteSpace, the input is returned unchanged.
     * Example: a 390-wide image on a "3" label at 203 (580 dots) starts at column 95.
     */
    fun insertBitmapInFixedWidth(bitmap: Bitmap, _selectedPrinterInfo: SelectedPrinterInfo): Bitmap {
        if(_selectedPrinterInfo.isNoWhiteSpace){
            return bitmap
        }
        Log.e(TAG, _selectedPrinterInfo.selectedModel + " " + _selectedPrinterInfo.selectedFileExt + " ===DPI=====> " + _selectedPrinterInfo.dpi + " " + _selectedPrinterInfo.pageSize)
        Log.e(TAG, "insertBitmapInFixedWidth - DPI : ${_selectedPrinterInfo.dpi}")
        val fixedWidth = if (_selectedPrinterInfo.dpi != 203 && _selectedPrinterInfo.dpi != 0){
            if (_selectedPrinterInfo.dpi == 300){
                when (_selectedPrinterInfo.maxPageSize) {
                    "1" -> {
                        320
                    }
                    "2" -> {
                        640
                    }
                    "3" -> {
                        960
                    }
                    "4" -> {
                        1280
                    }
                    "1.5" -> {
                        480
                    }
                    "2.5" -> {
                        800
                    }
                    "3.5" -> {
                        1120
                    }
                    "2.25" -> {
                        720
                    }
                    "2.75" -> {
                        880
                    }
                    "2.40" -> {
                        768
                    }
                    "2.44" -> {
                        781
                    }
                    "3.125" -> {
                        1000
                    }
                    "0.75" -> {
                        240
                    }
                    "1.25" -> {
                        400
                    }
                    "1.75" -> {
                        560
                    }
                    else -> {
                        0
                    }
                }
            }else {
                0
            }
        }else{
            when (_selectedPrinterInfo.maxPageSize) {
                "1" -> {
                    190
                }
                "2" -> {
                    390
                }
                "3" -> {
                    580
                }
                "4" -> {
                    812
                }
                "1.5" -> {
                    290
                }
                "2.5" -> {
                    490
                }
                "3.5" -> {
                    680
                }
                "2.25" -> {
                    440
                }
                "2.75" -> {
                    532
                }
                "2.40" -> {
                    468
                }
                "2.44" -> {
                    475
                }
                "3.125" -> {
                    604
                }
                "0.75" -> {
                    140
                }
                "1.25" -> {
                    240
                }
                "1.75" -> {
                    340
                }
                else -> {
                    0
                }
            }
        }

        Log.e(TAG, "insertBitmapInFixedWidth 진입")
        // An unlisted size or dpi gives width 0, and createBitmap then throws
        // IllegalArgumentException.
        val rtn_bitmap = Bitmap.createBitmap(fixedWidth, bitmap.height, Bitmap.Config.ARGB_8888)
        // A bitmap wider than the canvas gives a negative start, and setPixel then throws
        // IllegalArgumentException. An odd difference puts the spare column on the right: 389 in
        // 580 starts at 95 and leaves 96.
        val imageStartingPoint = (fixedWidth - bitmap.width)/2

        Log.e(TAG, "insertBitmapInFixedWidth #0 - fixedWidth: ${fixedWidth}, bitmap.width: ${bitmap.width}")
        Log.e(TAG, "insertBitmapInFixedWidth #1 - imageStartingPoint: ${imageStartingPoint}")

        rtn_bitmap.eraseColor(Color.WHITE)

        Log.e(TAG, "insertBitmapInFixedWidth #2")
        // Copies one pixel at a time, so the time grows with width x height.
        for (w in 0 until bitmap.width){
            for (h in 0 until bitmap.height){
                rtn_bitmap.setPixel(w+imageStartingPoint, h, bitmap.getPixel(w, h))
            }
        }
        Log.e(TAG, "insertBitmapInFixedWidth 리턴 직전")
        return rtn_bitmap
    }

    @Throws(IOException::class)
    fun uploadBitmap(context: Context, bitmap: Bitmap) {
        val file = File.createTempFile(
            "temp",
            ".png",
            context.cacheDir
        )
        Log.e(TAG, "#3")

        if (file.exists()) {
            file.createNewFile()
            Log.e(TAG, "#4")
        }
        Log.e(TAG, "#5")

        val fos = FileOutputStream(file, false)
        Log.e(TAG, "#6")
        fos.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        GlobalScope.async(Dispatchers.IO) {
        }
    }

    /**
     * Turns a 1-based page list such as "1,3-5" into the 0-based indices [0, 2, 3, 4], in the
     * order written and with duplicates kept. An empty text gives [0], the first page. Spaces are
     * not trimmed, so "1, 3" throws NumberFormatException; a range written backwards, such as
     * "5-3", adds nothing.
     */
    fun convertPageSelectionToArrayList(pageSelection:String):ArrayList<Int>{
        Log.e(TAG, "convertPageSelectionToArrayList() 진입")
        var tmpRtnArrays = ArrayList<Int>()
        if (pageSelection == ""){
            tmpRtnArrays.add(0)
        }else{
            val tmpArray = pageSelection.split(",")
            for(i in tmpArray){
                if (i.contains("-")){
                    val twoNumbers = i.split("-")
                    val startPointRange = twoNumbers[0].toInt()-1
                    val endPointRange = twoNumbers[1].toInt()-1
                    for (j in startPointRange..endPointRange){
                        tmpRtnArrays.add(j)
                    }
                }else{
                    tmpRtnArrays.add(i.toInt()-1)
                }
            }

        }
        Log.e(TAG, "convertPageSelectionToArrayList() 리턴 직전")
        return tmpRtnArrays
    }

    /**
     * Results of a job. Every member has an empty default, so a caller implements only what it
     * listens to: success/failure carry the text, onPrintFinished and callback the outcome.
     */
    interface PrintCallBack {
        fun success(message: String) {}
        fun failure(message: String) {}
        fun disconnect() {}
        fun message(message: String) {}
        fun progressIndication(message: String) {}
        fun onPrintFinished(isSuccess: Boolean) {}
        fun callback(result: Boolean, e: Exception?) {}
    }

    /**
     * Sends a ZebraImageI to a ZPL printer as one ^GFA graphic field: the header text, then the
     * dithered, compressed body streamed to the connection, then ^XZ unless the image sits inside
     * a format the caller opened. Both Zebra routines pass the image's own size, so the scaling
     * step keeps it as it is.
     */
    class GraphicsUtilZpl(private var printerConnection: Connection) : GraphicsUtilA() {
        @Throws(ConnectionException::class)
        override fun printImage(zebraImage: ZebraImageI, x: Int, y: Int, width: Int, height: Int, insideFormat: Boolean) {
            //scale
            val scaledImage = this.scaleImage(width, height, zebraImage as ZebraImageInternal)
            //get ZPL image format body
            val bytesPerRow = (scaledImage.width + 7) / 8
            // Example: 390 wide and 615 high gives 49 bytes per row and 30,135 bytes in all, the
            // figure the header states twice.
            val totalBytes = bytesPerRow * scaledImage.height
            var b = getBodyHeader(x, y, insideFormat, bytesPerRow, totalBytes)
            b = ZPLUtilities.replaceAllWithInternalCharacters(b)
            // The header is written before the body stream is opened, so the printer receives them
            // in that order.
            printerConnection.write(b.toByteArray())

            //compress and print bytes
            val pcos =
                PrinterConnectionOutputStream(printerConnection)
            val coszpl = CompressedBitmapOutputStreamZpl(pcos)
            try {
                // Dithering writes the body into the compressing stream, which writes through to
                // the connection. An IOException from dithering or closing becomes a
                // ConnectionException with the same message.
                ZebraDithering.getDitheredImage(scaledImage, coszpl)
                coszpl.close()
                pcos.close()
            } catch (e: IOException) {
                throw ConnectionException(e.message)
            }

            // Inside a caller's format, the caller must send ^XZ itself.
            if (!insideFormat) {
                val end = ZPLUtilities.decorateWithFormatPrefix("^XZ")
                printerConnection.write(end.toByteArray())
            }
        }

        /**
         * @param x
         * @param y
         * @param bare_format
         * @param bpr bytes per row
         * @param tb total bytes
         * @return Print start prefix to Zebra printer .
         */
        private fun getBodyHeader(x: Int, y: Int, bare_format: Boolean, bpr: Int, tb: Int): String {
            // Example with x 0, y 0, 30,135 bytes and 49 per row: "^FO0,0^GFA,30135,30135,49,",
            // with "^XA" put in front when bare_format is false; the body follows the last comma.
            val sb = StringBuffer("^FO")
                .append(x)
                .append(",")
                .append(y)
                .append("^GFA,")
                .append(tb)
                .append(",")
                .append(tb)
                .append(",")
                .append(bpr)
                .append(",")
            if (!bare_format) {
                sb.insert(0, "^XA")
            }
            return sb.toString()
        }

        /**
         * Stores the image on the printer under fileName through the SDK's ZPL converter; an
         * IOException becomes a ConnectionException.
         */
        @Throws(ConnectionException::class, ZebraIllegalArgumentException::class)
        override fun storeImage(fileName: String, image: ZebraImageI, width: Int, height: Int) {
            val gcu = GraphicsConversionUtilZpl()
            val output = PrinterConnectionOutputStream(printerConnection)
            try {
                gcu.sendImageToStream(
                    fileName,
                    image as ZebraImageInternal,
                    width,
                    height,
                    output
                )
            } catch (e: IOException) {
                throw ConnectionException(e.localizedMessage)
            }
        }
    }

    /**
     * Does for CPCL what GraphicsUtilZpl does for ZPL. It sends a CG command with row bytes,
     * height and position, then the dithered, compressed body and a line end, followed by FORM and
     * PRINT when it makes its own label. Any failure, not only IOException, comes out as a
     * ConnectionException.
     */
    class GraphicsUtilCpcl(protected var printerConnection: Connection) : GraphicsUtilA() {
        @Throws(ConnectionException::class)
        override fun printImage(zebraImage_fix: ZebraImageI, x: Int, y: Int, width: Int, height: Int, insideFormat: Boolean) {
            val scaledImage = this.scaleImage(width, height, zebraImage_fix as ZebraImageInternal)
            // Row bytes come from the original image's width; both Zebra routines pass the image's
            // own size, so this equals the scaled width there.
            val bytesPerRow = (zebraImage_fix.width + 7) / 8

            // Get ByteArray of CPCL Print Header
            try {
                val cpclArrayStream = ByteArrayOutputStream()
                var header = ""
                var tail = ""
                if (!insideFormat) {
                    // Example outside a format, with 615 rows, 49 bytes per row, at 0,0: "! 0 200
                    // 200 615 1\r\nCG 49 615 0 0 ", then the body.
                    header = "! 0 200 200 " + scaledImage.height + " 1\r\n"
                    tail = "FORM\r\n" + "PRINT\r\n"
                }
                header += "CG "
                header += bytesPerRow
                header += " "
                header += scaledImage.height
                header += " "
                header += x
                header += " "
                header += y
                header += " "
                cpclArrayStream.write(header.toByteArray())
                printerConnection.write(cpclArrayStream.toByteArray())

                //compress and print bytes
                val pcos = PrinterConnectionOutputStream(printerConnection)
                val coszpl = CompressedBitmapOutputStreamCpcl(pcos)
                DitheredImageProvider.getDitheredImage(scaledImage, coszpl)

                coszpl.close()
                pcos.close()
                // The line end closes the CG data; tail adds FORM and PRINT only outside a format.
                printerConnection.write("\r\n".toByteArray())
                printerConnection.write(tail.toByteArray())
            } catch (e: Exception) {
                throw ConnectionException(e.message)
            }
        }

        /**
         * Stores the image on the printer under fileName through the SDK's CPCL converter; an
         * IOException becomes a ConnectionException.
         */
        @Throws(ConnectionException::class, ZebraIllegalArgumentException::class)
        override fun storeImage(fileName: String, image: ZebraImageI, width: Int, height: Int) {
            val cpclWriter = GraphicsConversionUtilCpcl()
            val output = PrinterConnectionOutputStream(printerConnection)
            try {
                cpclWriter.sendImageToStream(fileName, image as ZebraImageInternal, width, height, output)
            } catch (e: IOException) {
                throw ConnectionException(e.localizedMessage)
            }
        }
    }


    /**
     * The results are shared by every job. message is a var on each constant, so setting it in one
     * job changes what every holder of that constant reads, and the text stays until the next
     * write. Read the message right after receiving a result.
     */
    enum class MessageType(var message: String) {
        NOT_STARTED(""),
        ENTERED(""),
        IO_EXCEPTION_ERROR(""),
        EXCEPTION_ERROR(""),
        FILE_TYPE_ERROR(""),
        CONNECTION_ERROR(""),
        NETWORK_ERROR(""),
        SUCCESS(""),
        CONNECTION_EXCEPTION(""),
        ZEBRA_PRINTER_LANGUAGE_UNKNOWN_EXCEPTION(""),
        ILLEAGAL_ARGUMENT_EXCEPTION_ERROR("")
    }

}
