/*
 * Handles a Retrofit string response the same way on every path. The body is Base64-decoded into a
 * bitmap, and the response status, code, message, raw response, headers and body are logged. Then
 * the activity's menu is closed on the main dispatcher.
 */
package com.lanvevik.retail.android.view.activity

import android.graphics.BitmapFactory
import android.util.Base64
import android.util.Log
import java.io.ByteArrayInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import retrofit2.Response

internal class LoadDialogResponseHandler(private val activity: ScannerActivity) : (Response<String>) -> Unit {
    override fun invoke(response: Response<String>) {
        // A failed Retrofit response has a null body, which is treated here as an empty string.
        val body = response.body() ?: ""
        val stream = ByteArrayInputStream(body.toByteArray(Charsets.UTF_8))
        // An empty body decodes to a zero-length array, from which BitmapFactory returns a null
        // bitmap instead of throwing.
        val bytes = Base64.decode(body, Base64.DEFAULT)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)

        val code = response.code()
        val message = response.message()
        val isSuccessful = response.isSuccessful
        val errorBody = response.errorBody()
        val headers = response.headers()
        val raw = response.raw()

        Log.e(activity.TAG, "isSuccessful: $isSuccessful")
        Log.e(activity.TAG, "code: $code")
        Log.e(activity.TAG, "message: $message")
        Log.e(activity.TAG, "raw: $raw")
        Log.e(activity.TAG, "headers: $headers")
        // This logs the substituted string, so a null body shows up as an empty result.
        Log.e(activity.TAG, "result: " + body)

        GlobalScope.async(Dispatchers.Main) {
            activity.closeMenu()
        }
    }
}
