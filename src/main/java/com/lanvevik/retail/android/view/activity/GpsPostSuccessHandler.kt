/*
 * Success callback that ignores the response body and records on the activity that the GPS post
 * was sent.
 */
package com.lanvevik.retail.android.view.activity

import okhttp3.ResponseBody

class GpsPostSuccessHandler(private val activity: MainActivity) : (ResponseBody) -> Unit
{
    override fun invoke(body: ResponseBody)
    {
        activity.sentPostDevieGPS = true
    }
}
