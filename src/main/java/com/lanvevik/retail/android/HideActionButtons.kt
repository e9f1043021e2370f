/*
 * Hides the send screen's reprint and close buttons with GONE, so they take no layout space
 * either.
 */
package com.lanvevik.retail.android

import android.view.View
import android.widget.Button

// Hide action buttons
internal fun hideActionButtons(activity: ActivitySend) {
    activity.findViewById<Button>(R.id.activity_send_reprint_button).visibility = View.GONE
    activity.findViewById<Button>(R.id.activity_send_close_button).visibility = View.GONE
}
