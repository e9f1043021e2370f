/*
 * Mutable data class pairing a name with zplCode and a selection flag; no field has a default.
 */
package com.lanvevik.retail.android.room.entity

data class ZplEntity(
    var id: Int,
    var name: String,
    var zplCode: String,
    var isSelected: Boolean
)
