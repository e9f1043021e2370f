/*
 * Replaces the second title with an offline notice, so it must run on the main thread.
 */
package com.lanvevik.retail.android

import android.widget.TextView

// showOfflineMessageCoroutine
internal suspend fun ActivitySend.activitySendShowOfflineMessage() {
    findViewById<TextView>(R.id.activity_send_second_title).text = "Please check internet connection...\nPlease touch back button to close it"
}
