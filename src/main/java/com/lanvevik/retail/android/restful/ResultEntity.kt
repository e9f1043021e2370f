package com.lanvevik.retail.android.restful

/**
 * The server's one-field answer: a company code, an XML code, or "success" / "fail".
 */
data class ResultEntity(val result: String)
