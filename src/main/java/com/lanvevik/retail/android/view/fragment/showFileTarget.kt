/*
 * Shows the file target on the print screen: the target button reads File and the image preview
 * replaces the text preview. Page selection shows only as the grey button, so it cannot be
 * toggled.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.lanvevik.retail.android.R

fun PrintFragment.showFileTarget() {
    view!!.findViewById<Button>(R.id.print_select_target_button).text =
        "File"
    view!!.findViewById<ImageView>(R.id.preview_image_view).visibility =
        View.VISIBLE
    view!!.findViewById<TextView>(R.id.preview_text_view).visibility =
        View.GONE
    // Only one of the three page-selection buttons stays visible.
    view!!.findViewById<Button>(R.id.pdf_page_selection_on).visibility = View.GONE
    view!!.findViewById<Button>(R.id.pdf_page_selection_off).visibility = View.GONE
    view!!.findViewById<Button>(R.id.pdf_page_selection_grey).visibility = View.VISIBLE

}
