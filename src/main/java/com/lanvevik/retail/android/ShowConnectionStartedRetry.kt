package com.lanvevik.retail.android

import android.widget.TextView
import kotlin.jvm.internal.Ref

// Show connection started message with the current attempt index
internal fun showConnectionStartedRetry(activity: ActivitySend, waitCount: Ref.IntRef) {
    // Same text as showConnectionStarted. It reads the count but never advances waitCount.
    activity.findViewById<TextView>(R.id.activity_send_second_title).text =
        "Connection started...(" + waitCount.element + ")\nPlease keep the dialog on"
}
