/*
 * Overwrites the send screen's second title with a sign-in prompt and leaves the buttons
 * untouched.
 */
package com.lanvevik.retail.android

import android.widget.TextView

// Show sign-in prompt
internal fun showSignInPrompt(activity: ActivitySend) {
    activity.findViewById<TextView>(R.id.activity_send_second_title).text =
        "Please sign in. [#102]"
}
