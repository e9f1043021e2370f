/*
 * Uploads a file as the multipart part "file" through the REST service's uploadAttachment call,
 * running on the IO scheduler and delivering results on the main thread to the two Dispose
 * handlers.
 */
package com.lanvevik.retail.android.print

import android.content.Context
import android.net.Uri

import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

internal fun printUploadBitmap(file: File, context: Context): Boolean {
    val fileName = file.name
    val cR = context.getContentResolver()
    // The MIME type comes from the content resolver for a file URI; if that is null, the body is
    // sent with no media type.
    val type = cR.getType(Uri.fromFile(file))
    val request: RequestBody = file.asRequestBody(if (type != null) type.toMediaTypeOrNull() else null)
    val filePart = MultipartBody.Part.createFormData("file", fileName, request)
    val chkDispose = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
            .uploadAttachment(filePart)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PrintUploadBitmapDispose1, PrintUploadBitmapDispose2)
    // The Boolean reports whether the subscription was added to Print.rxDisposable, not whether
    // the upload succeeded; that outcome arrives later in the handlers.
    return Print.rxDisposable.add(chkDispose)
}
