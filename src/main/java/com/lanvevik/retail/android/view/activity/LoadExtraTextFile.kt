/*
 * Downloads a label file from an http or https URL, copies it into a cache temp file and makes
 * that file the print target. The first line picks ZPL or CPCL, which names the extension. On
 * success the target is stored on IO, and the Main dispatcher enables the print button and may
 * auto-print; a failed read stops before any of this.
 */
package com.lanvevik.retail.android.view.activity

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lanvevik.retail.android.R
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.net.MalformedURLException
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

private fun PrintExtensionActivity.loadExtraTextFile(extraText: String) = GlobalScope.async {

    var firstLine = 0

    var outStr = ""
    var printlan = "ZPL"
    try {
        val url = URL(extraText)
        val scheme = url.protocol.lowercase(Locale.ROOT)
        // Other schemes such as file or ftp are rejected with MalformedURLException, which the
        // IOException catch below also handles.
        if (scheme != "http" && scheme != "https") {
            throw MalformedURLException("Unsupported URL scheme: ${url.protocol}")
        }
        val `is` = url.openStream()
        val isr = InputStreamReader(`is`)
        val br = BufferedReader(isr)
        br.forEachLine {
            // Each line is stored with a trailing newline, so a two-line file "A","B" becomes
            // "A\nB\n".
            outStr += "${it}\n"
            // a CPCL label starts with "! 0" on its first line
            if(firstLine == 0) {
                if(it.contains("! 0")) printlan = "CPCL"
            }
            firstLine++
        }
    } catch (e: IOException) {
        // A failed read ends here: no temp file is written and the print button stays disabled.
        e.printStackTrace()
        showToast("File is not exists. Please check the file uri.")
        return@async
    }

    // The extension follows the detected language, e.g. CPCL gives a name like temp12345.cpcl in
    // cacheDir.
    val tempFile = File.createTempFile("temp", "." + printlan.lowercase(Locale.getDefault()), this@loadExtraTextFile.cacheDir)
    // temp 파일 쓰기
    val fos = FileOutputStream(tempFile, false)
    val writingMsg = outStr.toByteArray()
    fos.write(writingMsg, 0, writingMsg.size)
    fos.flush()
    fos.close()

    Log.e(TAG, "#1")
    parcelFileDescriptor = this@loadExtraTextFile.contentResolver.openFileDescriptor(Uri.fromFile(tempFile), "r")
    _uri = Uri.fromFile(tempFile)
    parcelFileDescriptor?.close()
    // The descriptor kept in parcelFileDescriptor is this second one, opened on the same file as
    // _uri.
    parcelFileDescriptor = this@loadExtraTextFile.contentResolver.openFileDescriptor(_uri!!, "r")

    Log.e(TAG, "application/octet-stream -> ${parcelFileDescriptor!!.fileDescriptor}")
    Log.e(TAG, "tempUri -> $_uri")

    GlobalScope.async(Dispatchers.IO) {
        // The stored target uses the fixed upper-case name such as temp.CPCL, not the generated
        // temp file name.
        viewModel.updateAppControl_PrintTarget("temp.${printlan}", "./temp.${printlan}")
    }

    GlobalScope.async(Dispatchers.Main) {
        findViewById<Button>(R.id.ext_fifth_print_button)
            .setTextColor(ContextCompat.getColor(applicationContext, com.lanvevik.retail.android.R.color.mobi_red))
        findViewById<Button>(R.id.ext_fifth_print_button).isEnabled = true
        findViewById<Button>(R.id.ext_fifth_print_button).isFocusable = true
        findViewById<Button>(R.id.ext_fifth_print_button).isClickable = true
        findViewById<ProgressBar>(R.id.ext_progress_bar_image).visibility = View.GONE
        findViewById<TextView>(R.id.ext_file_type).visibility = View.VISIBLE
        findViewById<TextView>(R.id.ext_file_type).text = "$printlan File"

        // Printing starts only after the button and file type are updated; appControl!! throws if
        // appControl is null.
        if(appControl!!.isAutoPrint) {
            Log.e(TAG, "print() 진입@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@22")
            print()
        }
    }
}
