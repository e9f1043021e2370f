/*
 * Captures the activity's WebView as a PNG in the cache directory and makes that image the print
 * target. run() writes the screenshot, stores a read descriptor and a Uri for it on the activity,
 * and updates the view model's print target. It then posts the button, spinner and preview updates
 * to the main thread.
 */
package com.lanvevik.retail.android.view.activity

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.lanvevik.retail.android.R

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class TakePhotoWriteTask(private val activity: PrintExtensionActivity) {

    fun run() {
        // createTempFile already creates an empty file with a unique name, so exists() is true and
        // createNewFile finds the file present and creates nothing.
        val tempFile = File.createTempFile("temp", ".png", activity.cacheDir)
        if (tempFile.exists()) {
            tempFile.createNewFile()
        }

        val fos = FileOutputStream(tempFile, false)
        val webView = activity.findViewById<WebView>(R.id.webView)
        // use closes the stream even if compress throws; PNG is lossless, so quality 100 has no
        // effect.
        fos.use { activity.screenshot2(webView).compress(Bitmap.CompressFormat.PNG, 100, it) }

        Log.e(activity.TAG, "#1 ${tempFile.path} ${tempFile.isFile} ${tempFile.name} ${tempFile.length()}")

        activity.parcelFileDescriptor =
                activity.contentResolver.openFileDescriptor(Uri.fromFile(tempFile), "r")
        activity._uri = Uri.fromFile(tempFile)

        // The view model gets the fixed name temp.png, not the generated temp file name stored in
        // _uri.
        activity.viewModel.updateAppControl_PrintTarget("temp.png", "./temp.png")
        Log.e(activity.TAG, "#2 타겟 업데이트")
        activity.findViewById<Button>(R.id.ext_fifth_print_button)
                .setTextColor(ContextCompat.getColor(activity.applicationContext, R.color.mobi_red))

        Log.e(activity.TAG, "#3 - 1")

        // These view changes are posted to the main thread, so they can apply after run() returns.
        GlobalScope.async(Dispatchers.Main) {
            activity.findViewById<Button>(R.id.ext_fifth_print_button).isEnabled = true
            activity.findViewById<Button>(R.id.ext_fifth_print_button).isFocusable = true
            activity.findViewById<Button>(R.id.ext_fifth_print_button).isClickable = true
            activity.findViewById<ProgressBar>(R.id.ext_progress_bar_image).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.ext_sixth_image_view).setImageURI(Uri.fromFile(tempFile))
        }

        Log.e(activity.TAG, "#3 - 2")

        if (activity.appControl!!.isAutoPrint) {
            Log.e(activity.TAG, "print() 진입@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@22")
        }
    }
}
