package com.lanvevik.retail.android.view.fragment

import okhttp3.ResponseBody

/**
 * uploadHtml 응답 본문을 무시하는 콜백.
 */
internal object UploadHtmlBodyIgnorer : (ResponseBody?) -> Unit {
    /**
     * The response content is not needed, so it is dropped unread.
     */
    override fun invoke(body: ResponseBody?) {
        // do nothing
    }
}
