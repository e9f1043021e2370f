/*
 * Prints queued bitmaps with no dialog, one printer session for each bitmap. setBitmap adds images
 * to the list. doPrint then runs the whole list on an IO coroutine and blocks the calling thread
 * until it ends. It returns "Success", the name of an error code, or the text of an exception. The
 * PDF path and page range set here are stored but not read by doPrint.
 */
package com.lanvevik.retail.android.printer.brother

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.brother.ptouch.sdk.PrinterInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicBoolean

class PdfPrintNoDialog(context: Context) : BasePrintNoDialog2(context) {
    private val TAG = javaClass.simpleName

    private var mPdfFile: String? = null  //필수
    private var startIndex: Int = 0     //시작 페이지
    private var endIndex: Int = 0       //마지막 페이지

    /**
     * Images are kept across doPrint calls until clearBitmap empties the list.
     */
    private var mBitmap = ArrayList<Bitmap>()               //bitmap
    /**
     * Set while one image is being sent; the loop waits on it in 500 ms steps before it starts the
     * next image.
     */
    private var isPrinting: Boolean = false      //프린트중

    /**
     * Asks the SDK for the page count; mPrinter must already be set.
     */
    fun getPdfPages(file: String): Int {
        return mPrinter!!.getPDFFilePages(file)
    }

    fun setPrintPage(start: Int, end: Int) {
        startIndex = start
        endIndex = end
    }

    fun setFiles(file: String) {
        mPdfFile = file
    }

    fun setBitmap(bitmap: Bitmap) {
        Log.e(TAG, "setBitmap 진입")
        mBitmap.add(bitmap)
        Log.e(TAG, "setBitmap 완료 - ${mBitmap.size}")
    }

    fun clearBitmap() {
        Log.e(TAG, "clearBitmap 진입")
        mBitmap.clear()
    }

    /**
     * With an empty list the coroutine ends at once and the method returns "Success".
     */
    @Throws(InterruptedException::class)
    override fun doPrint(): String {

        var result = "Success"
        val isFinished = AtomicBoolean(false)

        GlobalScope.async (Dispatchers.IO) {
            mBitmap.forEach {
                while (isPrinting) {
                    delay(500)
                    Log.e(TAG, "브라더 출력 대기")
                }

                Log.e(TAG, "출력 전 - ${mPrinter!!.printerInfo.isCutAtEnd}")
                Log.e(TAG, "출력 전 - ${mPrinter!!.printerInfo.isAutoCut}")

                isPrinting = true

                Log.e(TAG, "doPrint() #1")
                // Communication is opened and closed around every image, so each bitmap is a
                // separate print job.
                mPrinter!!.startCommunication()
                Log.e(TAG, "doPrint() #2")
                printResult = mPrinter!!.printImage(it)
                Log.e(TAG, "doPrint() #3")
                mPrinter!!.endCommunication()
                Log.e(TAG, "doPrint() #4")

                isPrinting = false

                // A later failure overwrites an earlier one, so only the last failing image's
                // error code name is returned.
                if (printResult.errorCode != PrinterInfo.ErrorCode.ERROR_NONE) result = printResult.errorCode.name
            }

            isFinished.set(true)

        }.invokeOnCompletion { cause ->
            if (cause != null) {
                isPrinting = false
                result = cause.message ?: cause.javaClass.simpleName
            }
            isFinished.set(true)
        }

        // Polls every 100 ms, which keeps the caller blocked until the coroutine ends.
        while (!isFinished.get()) Thread.sleep(100)

        return result
    }
}
