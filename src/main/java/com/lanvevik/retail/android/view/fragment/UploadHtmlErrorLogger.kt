package com.lanvevik.retail.android.view.fragment

import android.util.Log

/**
 * uploadHtml 실패 시 예외 메시지를 로그로 남기는 콜백.
 * TAG 참조가 필요해 생성자에 fragment 를 받도록 함.
 */
internal class UploadHtmlErrorLogger(
    private val fragment: SendManualCommandFragment
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Only the message is logged; the stack trace is not recorded.
        Log.e(fragment.TAG, "예외: ${e.message}")
    }
}
