/*
 * Shows a verification-failed notice in the second title and asks the user to press back. This
 * changes a view.
 */
package com.lanvevik.retail.android

import android.widget.TextView

// showVerifyFailedMessageCoroutine
internal suspend fun ActivitySend.activitySendShowVerifyFailedMessage() {
    findViewById<TextView>(R.id.activity_send_second_title).text = "Verifying user account is failed...\nPlease touch back button to close it"
}
