/*
 * Reacts to the outcome of a PdfView operation for an activity. On success it logs, opens the
 * given file read-only into a PdfRenderer stored on the activity, and starts the PDF print-target
 * update on the IO dispatcher. It then calls print on the activity. On failure it only logs.
 */
package com.lanvevik.retail.android

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Log

import com.lanvevik.retail.android.util.PdfView

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class PdfViewCallback(
    private val activity: ActivitySend,
    private val file: File
) : PdfView.Callback {

    override fun success(result: String) {
        // the anonymous object's enclosing method supplies the method name for the log
        Log.e(activity.TAG, "${object {}.javaClass.enclosingMethod!!.name}() - 성공")
        activity.pdfRenderer = PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY))
        // The coroutine is not awaited, so print() below may run before the update finishes.
        GlobalScope.async(Dispatchers.IO) {
            pdfPrintTargetUpdate(activity)
        }
        activity.print()
    }

    override fun failure() {
        Log.e(activity.TAG, "${object {}.javaClass.enclosingMethod!!.name}() - 실패")
    }
}
