/*
 * Renders a WebView's content into a PDF written to a file descriptor the caller supplies, and
 * separately offers to open a PDF file at a given path in another app. Both public entry points
 * first check the storage write permission on Android 6.0 and later. When that permission is
 * missing they request it and return, so the caller has to call again once it is granted.
 * createWebPrintJob reports its outcome through Callback. openPdfFile shows a dialog whose Open
 * button hands the path to fileChooser, which wraps it in a content URI and a chooser intent.
 */
package com.lanvevik.retail.android.util

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.ParcelFileDescriptor
import android.print.PdfPrint
import android.print.PrintAttributes
import android.webkit.WebView
import androidx.core.content.FileProvider
import com.lanvevik.retail.android.R
import java.io.File

object PdfView {

    /**
     * Request code sent with both permission requests, so the activity's permission result can
     * tell they came from here.
     */
    private val REQUEST_CODE = 101

    /**
     * Outcome of createWebPrintJob. failure is also called when the permission is missing, before
     * any printing starts.
     */
    interface Callback{
        fun success(result: String)
        fun failure()
    }

    fun createWebPrintJob(activity: Activity, webView: WebView, parcelFileDescriptor: ParcelFileDescriptor, callback: Callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        ) {
            activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE)
            // No file has been written at this point. The caller must repeat the call after the
            // user grants the permission.
            callback.failure()
            return
        }

        val jobName = "${activity.getString(R.string.app_name)} Document"

        // A4 page at 600 by 600 dpi with no margins, so the PDF page matches the WebView content
        // edge to edge.
        val attributes = PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS).build()


        val print = PdfPrint(attributes)
        // The adapter renders whatever the WebView has loaded when printing runs, so the page must
        // be loaded before this call.
        val printAdapter = webView.createPrintDocumentAdapter(jobName)
        // PdfPrint's callback is adapted to this object's Callback: its success string and its
        // onFailure pass straight through.
        print.print(printAdapter, parcelFileDescriptor, object :PdfPrint.CallbackPrint{
            override fun success(result: String) {
                callback.success(result)
            }

            override fun onFailure() {
                callback.failure()
            }
        })
    }

    fun openPdfFile(activity: Activity, title: String, message: String, path: String) {
        // This check returns without any dialog, and unlike createWebPrintJob it gives the caller
        // no failure signal.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            activity.requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), REQUEST_CODE)
            return
        }

        val builder = AlertDialog.Builder(activity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton("Open") { dialog, _ ->
            dialog.dismiss()
            fileChooser(activity, path)
        }
        builder.setNegativeButton("Dismiss") { dialog, _ ->
            dialog.dismiss()
        }
        builder.create().show()
    }

    private fun fileChooser(activity: Activity, path: String) {
        val file = File(path)

        val i = Intent(Intent.ACTION_VIEW)
        // The authority string must match a provider declared for this app, and the file must lie
        // under one of its configured paths, or getUriForFile throws.
        val apkURI = FileProvider.getUriForFile(
            activity,
            "com.package.name.fileprovider",
            file)

        i.setDataAndType(apkURI, "application/pdf")
        // Lets the chosen viewer read the content URI without a storage permission of its own.
        // Assigning flags replaces any flags set earlier.
        i.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION

        val intent = Intent.createChooser(i, "Open File")
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
