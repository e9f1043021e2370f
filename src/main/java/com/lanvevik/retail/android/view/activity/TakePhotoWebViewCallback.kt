/*
 * Handles the result of a PdfView job for the print-extension screen and writes it straight into
 * shared PrintExtensionActivity state. On success it marks the print target ready, enables the
 * fifth print button only if a printer is already connected, and loads the given file into two
 * PdfRenderer fields. It then starts a background follow-up and calls print() when auto-print is
 * set. On failure it only hides the progress bar.
 */
package com.lanvevik.retail.android.view.activity

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.util.PdfView

import java.io.File

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class TakePhotoWebViewCallback(private val activity: PrintExtensionActivity, private val file: File) : PdfView.Callback {

    override fun success(result: String) {
        // Logs the name of the enclosing method
        Log.e(
            activity.TAG,
            "${object {}.javaClass.enclosingMethod!!.name}() - 성공"
        )

        // This is set whatever the printer state; the button below also needs isPrinterConnected
        // to be true.
        activity.isPrintTargetReady = true

        if (activity.isPrinterConnected) {
            activity.findViewById<Button>(R.id.ext_fifth_print_button)
                .setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.mobi_red))
            activity.findViewById<Button>(R.id.ext_fifth_print_button).isEnabled = true
            activity.findViewById<Button>(R.id.ext_fifth_print_button).isFocusable = true
            activity.findViewById<Button>(R.id.ext_fifth_print_button).isClickable = true
        }

        activity.findViewById<ProgressBar>(R.id.ext_progress_bar_image).visibility = View.GONE


        // Each renderer gets its own read-only descriptor on the same file, so _pdfRenderer and
        // pdfRenderer never share one descriptor.
        val fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        activity._pdfRenderer = PdfRenderer(fileDescriptor)
        val parcelFileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        activity.pdfRenderer = PdfRenderer(parcelFileDescriptor)
        activity.openRendererSaf(activity.applicationContext, "pdf")

        // Not awaited, so the print-target update on the IO dispatcher may still be running when print() starts
        // below.
        GlobalScope.async(Dispatchers.IO) {
            activity.takePhotoWebView1_3Success2()
        }

        // appControl is asserted non-null, so this throws if it is still null when the callback
        // fires.
        if (activity.appControl!!.isAutoPrint) {
            Log.e(activity.TAG, "print() 진입@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@22")
            activity.print()
        }
    }

    override fun failure() {
        // Logs the name of the enclosing method
        Log.e(
            activity.TAG,
            "${object {}.javaClass.enclosingMethod!!.name}() - 실패"
        )
        // Only the spinner changes on failure; the button state and isPrintTargetReady keep their
        // previous values.
        activity.findViewById<ProgressBar>(R.id.ext_progress_bar_image).visibility = View.GONE
    }
}
