/*
 * Mutable data class holding one settings row: brand and model, a title with two subtitles, eleven
 * boolean flags, and command, value and itemValues strings.
 */
package com.lanvevik.retail.android.room.entity

/**
 * Only id and index must be passed, since every other field defaults to an empty string or false;
 * equality and copy cover all twenty-two properties.
 */
data class UtilitiesEntity(
    var id: Int,
    var index: Int,
    var brand: String = "",
    var model: String = "",
    var settingType: String = "",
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
    var command: String = "",
    var value: String = "",
    var itemValues: String = ""
)
