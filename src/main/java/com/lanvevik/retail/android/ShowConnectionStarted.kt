package com.lanvevik.retail.android

import android.widget.TextView

// Show connection started message with the current attempt index
internal fun showConnectionStarted(activity: ActivitySend, waitCount: Int) {
    // Reads waitCount without changing it. For example, element 3 shows "Connection started...(3)"
    // above the hint line.
    activity.findViewById<TextView>(R.id.activity_send_second_title).text =
        "Connection started...(" + waitCount + ")\nPlease keep the dialog on"
}
