package com.lanvevik.retail.android.restful

/**
 * One row of GET_CURRENT_TIMESTAMP: the server's current time.
 */
data class TimeStamp(val timestamp: String)
