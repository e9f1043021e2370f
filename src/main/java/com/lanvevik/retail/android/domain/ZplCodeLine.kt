/*
 * Mutable record pairing an index and a ZPL code string with a selection flag.
 */
package com.lanvevik.retail.android.domain

data class ZplCodeLine(
        var index: Int,
        var zplCode:String,
        var isSelected:Boolean
)
