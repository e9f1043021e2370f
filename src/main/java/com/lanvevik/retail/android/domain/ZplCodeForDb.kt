/*
 * Mutable record of an indexed, named ZPL code string with a selection flag.
 */
package com.lanvevik.retail.android.domain

data class ZplCodeForDb(
        var index: Int,
        var name: String,
        var zplCode:String,
        var isSelected:Boolean
)
