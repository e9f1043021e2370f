/*
 * Shows a failure title that asks the user to pair a printer first. It makes the reprint and close
 * buttons visible, the same button state that showConnectionFailed sets.
 */
package com.lanvevik.retail.android

import android.view.View
import android.widget.Button
import android.widget.TextView

// Show pair printer first message
internal fun showPairPrinterFirst(activity: ActivitySend) {
    activity.findViewById<TextView>(R.id.activity_send_second_title).text =
        "Connection failed...\nPlease pair your printer first"
    activity.findViewById<Button>(R.id.activity_send_reprint_button).visibility = View.VISIBLE
    activity.findViewById<Button>(R.id.activity_send_close_button).visibility = View.VISIBLE
}
