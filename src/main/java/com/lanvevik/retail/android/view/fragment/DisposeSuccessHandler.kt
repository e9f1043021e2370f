/*
 * Success callback for a list of response bodies; invoke ignores its argument.
 */
package com.lanvevik.retail.android.view.fragment

import okhttp3.ResponseBody

object DisposeSuccessHandler : (ArrayList<ResponseBody?>) -> Unit {

    override fun invoke(responseBody: ArrayList<ResponseBody?>) {
    }
}
