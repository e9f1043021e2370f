/*
 * Sets the send screen's second title to report that account verification succeeded.
 */
package com.lanvevik.retail.android

import android.widget.TextView

internal class SuccessTextTask(private val activity: ActivitySend) {
    fun execute() {
        activity.findViewById<TextView>(R.id.activity_send_second_title).text="Verifying user account is success...\nPlease keep the dialog on"
    }
}
