/*
 * Replaces the send screen's second title with a printing-started notice and leaves the button
 * visibility unchanged.
 */
package com.lanvevik.retail.android

import android.widget.TextView

// Show printing started message
internal fun showPrintingStarted(activity: ActivitySend) {
    activity.findViewById<TextView>(R.id.activity_send_second_title).text =
        "Printing started\nPlease keep the dialog on"
}
