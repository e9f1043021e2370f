/*
 * Shows the printer select button again and hides its progress bar, the reverse of
 * hideSelectButtonShowProgress.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.widget.Button
import androidx.core.widget.ContentLoadingProgressBar
import com.lanvevik.retail.android.R

fun PrintFragment.showSelectButtonHideProgress() {
    // view!! throws if the fragment's view is gone.
    view!!.findViewById<Button>(R.id.print_select_printer_button).visibility =
        View.VISIBLE
    view!!.findViewById<ContentLoadingProgressBar>(R.id.print_select_printer_progress_bar).visibility =
        View.GONE
}
