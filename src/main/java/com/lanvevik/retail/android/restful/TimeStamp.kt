package com.lanvevik.retail.android.restful

/**
 * The server's current time, in seconds.
 */
data class TimeStamp(val timestamp: Long)
