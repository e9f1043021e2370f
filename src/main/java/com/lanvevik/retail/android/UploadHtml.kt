/*
 * Uploads a file as a multipart form part named "file" with an HTML content type. It subscribes on
 * the IO scheduler and observes on the main thread.
 */
package com.lanvevik.retail.android

import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun uploadHtml(file: File, activity: ActivitySend): Boolean {
    val mediaType = "text/html".toMediaTypeOrNull()
    val requestBody: RequestBody = file.asRequestBody(mediaType)
    val filePart = MultipartBody.Part.createFormData("file", file.name, requestBody)
    val restInterface = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
    // The subscription is registered with the activity's disposable container. The returned
    // Boolean comes from that add call, not from the upload. Response bodies are discarded and
    // errors are logged.
    return activity.rxDisposable.add(restInterface.uploadAttachment(filePart).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ IgnoreResponseBody(it) }, {  LogUploadError(activity)(it) }))
}
