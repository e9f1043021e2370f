/*
 * Mutable data holder that pairs an index, a name and a value with a selection flag.
 */
package com.lanvevik.retail.android.domain

data class ZplVariable(
    var variableIndex: Int,
    var variableName: String,
    var variable: String,
    var isSelected: Boolean
)
