package com.lanvevik.retail.android

import android.widget.TextView

// Show connection started message with the current attempt index
internal fun showConnectionStartedRetry(activity: ActivitySend, waitCount: Int) {
    // Same text as showConnectionStarted. It reads the count but never advances waitCount.
    activity.findViewById<TextView>(R.id.activity_send_second_title).text =
        "Connection started...(" + waitCount + ")\nPlease keep the dialog on"
}
