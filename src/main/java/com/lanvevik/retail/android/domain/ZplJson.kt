/*
 * Wraps one mutable data string; equality and hashing compare only that string.
 */
package com.lanvevik.retail.android.domain

data class ZplJson (
        var data: String
)
