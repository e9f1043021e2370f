package com.lanvevik.retail.android.restful

/**
 * One row of GET_CURRENT_TIMESTAMP asked with an email: the server's current time for that account.
 */
data class TimeStamp2(val email: String, val timestamp: String)
