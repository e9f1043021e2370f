package com.lanvevik.retail.android.view.activity

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.ui.Stepper
import com.lanvevik.retail.android.util.PdfView
import java.io.File
import java.io.IOException
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class PrintExtensionActivity: Activity(), Stepper.OnToggleListener {
    var appControl: AppControlEntity? = null

    private var _webViewHeight = 0
    private var _webViewHeightFromBrowser = 0
    private val TAG = ""

    var _uri: Uri? = null
    var parcelFileDescriptor: ParcelFileDescriptor? = null

    private fun takePhotoWebView() {
        // Runs on the main dispatcher, so the WebView lookups and the PDF print job below start on
        // the UI thread.
        GlobalScope.async(Dispatchers.Main) {

            delay(1000)

            Log.e(TAG, "${Object(){}.javaClass.enclosingMethod.name}() - takePhotoWebView() 진입 # 0 loop ---> ${findViewById<WebView>(R.id.webView).progress}")

            // Wait until the page has reported its content height
            while (_webViewHeightFromBrowser == 0) {
                // Polls every 200 ms with no upper bound, until the page reports a non-zero
                // height.
                Log.e(TAG, "${Object(){}.javaClass.enclosingMethod.name}() - takePhotoWebView() 진입 # 1 loop ---> ${findViewById<WebView>(R.id.webView).progress}")
                delay(200)
            }

            // appControl must already be set; this line and the size check below throw if it is
            // null.
            Log.e(TAG, "높이: $_webViewHeightFromBrowser, ${appControl!!.openGlMaxTextureSize}, $_webViewHeight ")

            // The taller of the two heights wins, so the capture covers at least the view's own
            // laid-out height.
            if (_webViewHeightFromBrowser < _webViewHeight) {
                _webViewHeightFromBrowser = _webViewHeight
            }

            // Adds a 20-pixel margin. For example, a reported 3000 becomes 3020, and this padded
            // value is what the texture check and later layout use.
            _webViewHeightFromBrowser += 20

            // Pages taller than the maximum texture size are printed through a PDF instead of a bitmap
            if (_webViewHeightFromBrowser > appControl!!.openGlMaxTextureSize) {
                Log.e(TAG, "PDF로 뽑기")

                // A uniquely named file in the cache directory receives the PDF. TakePhotoCallback
                // is handed this same file.
                val file = File.createTempFile("temp", ".pdf", cacheDir)
                _uri = Uri.fromFile(file)

                // Opened in write mode and kept in a field, so the descriptor outlives this
                // coroutine while the print job writes into it.
                parcelFileDescriptor = contentResolver.openFileDescriptor(_uri!!, "w")

                PdfView.createWebPrintJob(this@PrintExtensionActivity, findViewById(R.id.webView), parcelFileDescriptor!!, TakePhotoCallback(this@PrintExtensionActivity, file))
            } else {
                // The bitmap path runs on the IO dispatcher instead of the main one.
                GlobalScope.async(Dispatchers.IO) {
                    TakePhotoIo(this@PrintExtensionActivity).takePhoto()

                }
            }
        }
    }

    override fun onToggleChanged(value: Int) {
        Log.e("$TAG", "${Object(){}.javaClass.enclosingMethod.name}() - number of copies: $value, appControl: ${appControl!!.numberOfcopies}")

        // The copy count is persisted off the main thread. The log above throws if appControl is
        // null.
        GlobalScope.async(Dispatchers.IO) {
            viewModel.updateAppControl_NumberOfCopies(value)
        }
    }

    fun screenshot3(webView: WebView): Bitmap{
        webView.measure(View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED))

        // Lays the view out at the full padded content height, so drawing covers the whole page
        // and not only the visible part.
        webView.layout(0, 0, webView.measuredWidth, _webViewHeightFromBrowser)

        val iHeight = _webViewHeightFromBrowser
        val count: Double = ceil(iHeight / 1024.toDouble())

        val bitmap = Bitmap.createBitmap(webView.measuredWidth,
            _webViewHeightFromBrowser, Bitmap.Config.ARGB_8888)

        val bm = webView.drawToBitmap()

        Log.e(TAG, "while문 진입 직전!")

        return bm

    }

    fun screenshot2(webView: WebView): Bitmap {
        webView.measure(View.MeasureSpec.makeMeasureSpec(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED))

        Log.e(TAG, "레이아웃 전 - ${webView.height}")

        webView.layout(0, 0, webView.measuredWidth, _webViewHeightFromBrowser)

        Log.e(TAG, "레이아웃 후 - ${webView.height}")

        // ARGB_8888 takes 4 bytes per pixel. For example, 1080 × 3020 needs about 13 MB.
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
     * Only bonded devices that pass both class checks are returned. The list is empty when none
     * match.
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
     * Returns null when the device has no adapter. If Bluetooth is off, it asks the user to turn
     * it on but returns at once, without waiting for the answer.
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
     * Falls back to the URI's path when there is no cursor or no DATA column. Only the part of
     * type before "/" picks a branch. For any other type, idx stays 0 and column 0 is read.
     */
    private fun getRealPathFromURI(contentURI: Uri, type: String): String {
        val result: String
        Log.e(TAG, "${Object(){}.javaClass.enclosingMethod.name}() - getRealPathFromURI: $contentURI, ${contentURI.path}")

        val cursor = contentResolver.query(contentURI, null, null, null, null)
        var idx = 0

        if (cursor == null) {
            result = contentURI.path!!
        } else {
                cursor.moveToFirst()

            when (type.split("/")[0]) {
                    "image" -> {
                        Log.e(TAG, "${Object(){}.javaClass.enclosingMethod.name}() - cursor.columnNames: ${cursor.columnNames.asList()}")
                        Log.e(TAG, "${Object(){}.javaClass.enclosingMethod.name}() - cursor.position: ${cursor.position}, cursor.columnCount: ${cursor.columnCount}")

                        // Logs every column of the first row.
                        for (k in 0..(cursor.columnCount -1)) {
                            Log.e("$k ->", "${cursor.getString(k)}")
                        }

                        idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    }
                    "text" -> {
                        Log.e(TAG, "${Object(){}.javaClass.enclosingMethod.name}() - cursor.columnNames: ${cursor.columnNames.asList()}")
                        Log.e(TAG, "${Object(){}.javaClass.enclosingMethod.name}() - cursor.position: ${cursor.position}, cursor.columnCount: ${cursor.columnCount}")

                        for (k in 0..(cursor.columnCount -1)) {
                            Log.e("$k ->", "${cursor.getString(k)}")
                        }

                        idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    }
                    "application" -> {
                        Log.e(TAG, "${Object(){}.javaClass.enclosingMethod.name}() - cursor.columnNames: ${cursor.columnNames.asList()}")
                        Log.e(TAG, "${Object(){}.javaClass.enclosingMethod.name}() - cursor.position: ${cursor.position}, cursor.columnCount: ${cursor.columnCount}")

                        for (k in 0..(cursor.columnCount -1)) {
                            Log.e("$k ->", "${cursor.getString(k)}")
                        }

                        idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
                    }
                }

                Log.e(TAG, "${Object(){}.javaClass.enclosingMethod.name}() - idx: ${idx}")

                result = if (idx < 0) {
                    contentURI.path!!
                } else {
                    cursor.getString(idx)
                }

                cursor.close()
        }

        Log.e(TAG, "${Object(){}.javaClass.enclosingMethod.name}() - getRealPathFromURI: $result")

        return result
    }

    var pdfRenderer: PdfRenderer? = null
    private var currentPage: PdfRenderer.Page? = null
    private var pageIndex: Int = 0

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
                // showPage closes currentPage before opening the next page, so a page must be open
                // before it is called.
                currentPage = pdfRenderer!!.openPage(pageIndex)

                updateUiforPDF()

                showPage(pageIndex)
            }
            else -> {

            }
        }
    }

    internal fun showPage(index: Int) {
        // An index past the last page leaves the current page open and the UI unchanged.
        if (pdfRenderer!!.pageCount <= index) {
            return
        }
        // Close the current page before opening another one.
        currentPage!!.close()

        // Use `openPage` to open a specific page in PDF.
        currentPage = pdfRenderer!!.openPage(index)

        Log.e(TAG, "${Object(){}.javaClass.enclosingMethod.name}() - ${currentPage!!.width}, ${currentPage!!.height}")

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

        updateUi()
    }
}
