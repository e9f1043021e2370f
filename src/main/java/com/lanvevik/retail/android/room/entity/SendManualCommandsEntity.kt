/*
 * Mutable data class for one manual command entry, holding text fields, a value and value list,
 * and eleven independent boolean flags.
 */
package com.lanvevik.retail.android.room.entity

/**
 * Only id and index must be given; every other field defaults to an empty string or false, so
 * entries can be built partially.
 */
data class SendManualCommandsEntity(
    var id: Int,
    var index: Int,
    var category: String = "",
    var title: String = "",
    var subTitle1: String = "",
    var subTitle2: String = "",
    var action1: Boolean = false,
    var action2: Boolean = false,
    var action3: Boolean = false,
    var action4: Boolean = false,
    var action5: Boolean = false,
    var action6: Boolean = false,
    var action7: Boolean = false,
    var action8: Boolean = false,
    var action9: Boolean = false,
    var action10: Boolean = false,
    var action11: Boolean = false,
    var value: String = "",
    var valueList: String = "",
)
