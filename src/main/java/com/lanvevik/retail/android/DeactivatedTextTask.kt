/*
 * Sets the send screen's second title to say the device license was deactivated.
 */
package com.lanvevik.retail.android

import android.widget.TextView

internal class DeactivatedTextTask(private val activity: ActivitySend) {
    fun execute() {
        activity.findViewById<TextView>(R.id.activity_send_second_title).text="Your device license was de-activated."
    }
}
