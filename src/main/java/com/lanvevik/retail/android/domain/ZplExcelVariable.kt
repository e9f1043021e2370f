/*
 * Mutable pairing of a variable index with its string value; equality compares both.
 */
package com.lanvevik.retail.android.domain

data class ZplExcelVariable(
        var variableIndex: Int,
        var variable: String
)
