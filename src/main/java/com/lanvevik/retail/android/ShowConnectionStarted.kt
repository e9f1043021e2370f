package com.lanvevik.retail.android

import android.widget.TextView
import kotlin.jvm.internal.Ref

// Show connection started message with the current attempt index
internal fun showConnectionStarted(activity: ActivitySend, waitCount: Ref.IntRef) {
    // Reads waitCount without changing it. For example, element 3 shows "Connection started...(3)"
    // above the hint line.
    activity.findViewById<TextView>(R.id.activity_send_second_title).text =
        "Connection started...(" + waitCount.element + ")\nPlease keep the dialog on"
}
