package com.lanvevik.retail.android.restful

/**
 * One account's licence time, in seconds, as kept in LicenseEntity; isTimePassed tells that it has ended.
 */
data class TimeStamp2(val email: String, val licenseTimestamp: Long, val isTimePassed: Boolean)
