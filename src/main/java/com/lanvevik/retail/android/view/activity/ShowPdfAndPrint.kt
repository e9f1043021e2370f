/*
 * Switches the screen from loading to a ready PDF: it enables the print button, hides the progress
 * bar, shows the scroll view with the first page, then prints at once when auto-print is set.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import com.lanvevik.retail.android.R

private fun PrintExtensionActivity.showPdfAndPrint() {

    findViewById<Button>(R.id.ext_fifth_print_button)
        .setTextColor(ContextCompat.getColor(applicationContext, com.lanvevik.retail.android.R.color.mobi_red))
    findViewById<Button>(R.id.ext_fifth_print_button).isEnabled = true
    findViewById<Button>(R.id.ext_fifth_print_button).isFocusable = true
    findViewById<Button>(R.id.ext_fifth_print_button).isClickable = true
    findViewById<ProgressBar>(R.id.ext_progress_bar_image).visibility = View.GONE

    findViewById<ScrollView>(R.id.ext_fifth_scroll_view).visibility = View.VISIBLE
    // The view updates here need the main thread, so callers must run this function there.
    openRendererSaf(applicationContext, "pdf")
    showPage(0)

    //프린트 돌리기
    if(appControl!!.isAutoPrint) {
        Log.e(TAG, "print() 진입@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@22")
        print()
    }

}
