/*
 * Replaces the printer select button with its progress bar; GONE removes the button from layout
 * instead of leaving a blank gap.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.widget.Button
import androidx.core.widget.ContentLoadingProgressBar
import com.lanvevik.retail.android.R

fun PrintFragment.hideSelectButtonShowProgressAgain() {
    view!!.findViewById<Button>(R.id.print_select_printer_button).visibility =
        View.GONE
    view!!.findViewById<ContentLoadingProgressBar>(R.id.print_select_printer_progress_bar).visibility =
        View.VISIBLE
}
