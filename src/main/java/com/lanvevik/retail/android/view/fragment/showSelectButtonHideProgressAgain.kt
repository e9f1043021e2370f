/*
 * Makes the printer select button visible again and removes its progress bar from the layout, the
 * reverse of hideSelectButtonShowProgressAgain.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.widget.Button
import androidx.core.widget.ContentLoadingProgressBar
import com.lanvevik.retail.android.R

fun PrintFragment.showSelectButtonHideProgressAgain() {
    view!!.findViewById<Button>(R.id.print_select_printer_button).visibility =
        View.VISIBLE
    view!!.findViewById<ContentLoadingProgressBar>(R.id.print_select_printer_progress_bar).visibility =
        View.GONE
}
