/*
 * Singleton function object that accepts a response body and discards it unread.
 */
package com.lanvevik.retail.android

import okhttp3.ResponseBody

object IgnoreResponseBody : (ResponseBody) -> Unit {
    override fun invoke(result: ResponseBody) { }
}
