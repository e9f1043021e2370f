package com.lanvevik.retail.android

import android.app.Activity
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import android.webkit.WebView
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.util.PdfView
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

class ActivitySend : Activity() {
    val TAG = ""

    private var _uri: Uri? = null
    private var _webViewHeight = 0
    private var _webViewHeightFromBrowser = 0

    var appControl : AppControlEntity? = null

    private var bitmap: Bitmap? = null
    private var parcelFileDescriptor: ParcelFileDescriptor? = null

    override fun onDestroy() {
        Log.e(TAG, object {}.javaClass.enclosingMethod.name+"() - 진입")
        // Clears the flag on the IO dispatcher without waiting, so destruction continues at once.
        GlobalScope.async (Dispatchers.IO) {
            viewModel.updateAppControl_IsBrotherPrinterOn(false) }
        Log.e(TAG, object {}.javaClass.enclosingMethod.name+"() - isBrotherPrinting = false #2")
        super.onDestroy()
    }

    private fun takePhotoWebView(){
        GlobalScope.async (Dispatchers.Main) {
            // Polls every 200 ms and only moves on once _webViewHeight has been set to a non-zero
            // value.
            while (_webViewHeight  == 0) {
                Log.e(TAG, object {}.javaClass.enclosingMethod.name+"() - takePhotoWebView() 진입 # 0 loop, webView.measuredHeight: ${findViewById<WebView>(R.id.webView).measuredHeight}")
                delay(200)
            }
            Log.e(TAG, object {}.javaClass.enclosingMethod.name+"() - takePhotoWebView() 진입 # 1, webView.measuredHeight: ${findViewById<WebView>(R.id.webView).measuredHeight}")
            val webViewHeight = findViewById<WebView>(R.id.webView).measuredHeight
            // The wait grows with the measured height. The ranges share their end points, and the
            // first match wins, so 2000 waits 1000 ms. For example, 12000 waits 4000 ms, and
            // anything above 20000 (or a negative height) waits 6000 ms.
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
            // anything else is printed as one PNG. appControl must be set before this point, or
            // the !! throws.
            if(_webViewHeightFromBrowser > appControl!!.openGlMaxTextureSize){
                Log.e(TAG, "PDF로 뽑기")
                val file = File.createTempFile("temp", ".pdf", cacheDir)
                _uri = Uri.fromFile(file)
                parcelFileDescriptor = contentResolver.openFileDescriptor(_uri!!, "w")
                // The descriptor is opened for writing because the PDF is written into it. print()
                // runs only from the completion callback.
                PdfView.createWebPrintJob(this@ActivitySend, findViewById<WebView>(R.id.webView), parcelFileDescriptor!!) {
                    Log.e(TAG, "OFF")
                    Log.e(TAG, "#8")
                    print()
                }
            // 사진대로 인쇄하기
            }else{
                val file = File.createTempFile("temp", ".png", cacheDir)
                Log.e(TAG, "#3")
                if(file.exists()) {
                    file.createNewFile()
                    Log.e(TAG, "#4")
                }
                Log.e(TAG, "#5")
                // Passing false overwrites the file instead of appending to it.
                val fos = FileOutputStream(file, false)
                Log.e(TAG, "#6")
                screenshot2(findViewById(R.id.webView)).compress(Bitmap.CompressFormat.PNG, 100, fos)
                Log.e(TAG, "#7")
                Log.e(TAG, "#1 ${file.path} ${file.isFile} ${file.name} ${file.length()}")
                _uri = Uri.fromFile(file)
                parcelFileDescriptor = contentResolver.openFileDescriptor(Uri.fromFile(file), "r")
                GlobalScope.async(Dispatchers.IO) {
                    viewModel.updateAppControl_TotalHeight(bitmap!!.height)
                }
                print()
            }
        }
    }
    fun screenshot(webView: WebView, scale11:Float): Bitmap? {
        try {
            var pictureHeight: Int = webView.getContentHeight()
            val scale = webView.getScale()
            // Scales content height to pixels, rounding to the nearest one. For example, 1000 at
            // scale 1.5 gives 1500.5, which becomes 1500.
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

    fun screenshot2(webView: WebView): Bitmap {
        Log.e(TAG, "${webView.width} ${webView.measuredWidth} ${webView.height} ${webView.measuredHeight} ${webView.contentHeight}")
        lateinit var bitmap: Bitmap
        try{
            // UNSPECIFIED in both directions makes the WebView report its full content size rather
            // than the visible area. The layout call then sizes it to that, so the bitmap covers
            // the whole page.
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
            // Takes the "_data" column from the first row only.
            cursor.moveToFirst()
            val idx: Int = cursor.getColumnIndex("_data")
            result = cursor.getString(idx)
            cursor.close()
        }
        return result
    }
}
