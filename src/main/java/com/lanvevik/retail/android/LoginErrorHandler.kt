/*
 * Handles a login failure on ActivitySend: sets isLogined to 2, toasts and logs the error message,
 * then puts a sign-in prompt in the second title.
 */
package com.lanvevik.retail.android

import android.util.Log
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class LoginErrorHandler(val send: ActivitySend): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        send.isLogined = 2
        // A null message becomes the text "null" through toString.
        send.showToast(it.message.toString())
        Log.e(send.TAG, ":예외4 ${it.message}")

        // The view is changed on Dispatchers.Main, so it runs on the UI thread whichever thread
        // invoke ran on.
        GlobalScope.async(Dispatchers.Main) {
            send.findViewById<TextView>(R.id.activity_send_second_title).setText("Please sign in.")
        }
    }
}
