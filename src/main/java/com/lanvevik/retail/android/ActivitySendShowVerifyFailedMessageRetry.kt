/*
 * Puts the same verification-failed text as the non-retry variant into the activity's second title
 * view.
 */
package com.lanvevik.retail.android

import android.widget.TextView

// showVerifyFailedMessageRetryCoroutine
internal suspend fun ActivitySend.activitySendShowVerifyFailedMessageRetry() {
    findViewById<TextView>(R.id.activity_send_second_title).text = "Verifying user account is failed...\nPlease touch back button to close it"
}
