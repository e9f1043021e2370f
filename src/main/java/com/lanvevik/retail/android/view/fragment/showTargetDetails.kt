/*
 * Fills the print screen from a saved target. The target button shows the target's name, FILENAME
 * takes its path and the image preview replaces the text preview. The name and the entity's flag
 * then choose which page-selection button shows, and each branch leaves exactly one of the three
 * visible.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.AppControlEntity

fun PrintFragment.showTargetDetails(targetAppControl: AppControlEntity?) {
    val targetButton = view!!.findViewById<Button>(R.id.print_select_target_button)

    // The parameter is nullable, but !! throws on null, so callers must pass an entity.
    targetButton.text = "${targetAppControl!!.targetName}"
    FILENAME = "${targetAppControl.targetPath}"

    view!!.findViewById<ImageView>(R.id.preview_image_view).visibility = View.VISIBLE
    view!!.findViewById<TextView>(R.id.preview_text_view).visibility = View.GONE

    // This is a plain case-sensitive suffix match with no dot. "report.pdf" takes this branch,
    // while "report.PDF" gets the grey button.
    if (targetAppControl.targetName.endsWith("pdf")) {
        // The on button shows when page selection is enabled and the off button when it is not.
        if(targetAppControl.isEnabledPageSelection) {
            view!!.findViewById<Button>(R.id.pdf_page_selection_on).visibility = View.VISIBLE
            view!!.findViewById<Button>(R.id.pdf_page_selection_off).visibility = View.GONE
            view!!.findViewById<Button>(R.id.pdf_page_selection_grey).visibility = View.GONE
        } else {
            view!!.findViewById<Button>(R.id.pdf_page_selection_on).visibility = View.GONE
            view!!.findViewById<Button>(R.id.pdf_page_selection_off).visibility = View.VISIBLE
            view!!.findViewById<Button>(R.id.pdf_page_selection_grey).visibility = View.GONE
        }

    } else {
        view!!.findViewById<Button>(R.id.pdf_page_selection_on).visibility = View.GONE
        view!!.findViewById<Button>(R.id.pdf_page_selection_off).visibility = View.GONE
        view!!.findViewById<Button>(R.id.pdf_page_selection_grey).visibility = View.VISIBLE
    }
}
