package com.lanvevik.retail.android.restful

/**
 * The server's one-field answer: "success" / "fail", or the value asked for (a company code).
 */
data class ResultEntity(val result: String)
