/*
 * Accepts the upload response body and takes no action on it.
 */
package com.lanvevik.retail.android.print

import okhttp3.ResponseBody

object PrintUploadBitmapDispose1 : (ResponseBody) -> Unit {
    override fun invoke(t: ResponseBody) {
    }
}
