/*
 * Shows the same connection-failure text as showConnectionFailed. Like it, this sets the reprint
 * and close buttons back to VISIBLE after hideActionButtons made them GONE.
 */
package com.lanvevik.retail.android

import android.view.View
import android.widget.Button
import android.widget.TextView

// Show connection failed message
internal fun showConnectionFailedRetry(activity: ActivitySend) {
    activity.findViewById<TextView>(R.id.activity_send_second_title).text =
        "Connection failed...\nPlease check the printer is on and in range"
    // Show action buttons
    activity.findViewById<Button>(R.id.activity_send_reprint_button).visibility = View.VISIBLE
    activity.findViewById<Button>(R.id.activity_send_close_button).visibility = View.VISIBLE
}
