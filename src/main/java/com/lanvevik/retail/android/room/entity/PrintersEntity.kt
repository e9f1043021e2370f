/*
 * Mutable data class holding one printer's identity, display name, numeric type code, port and IP
 * as strings, and last-use strings.
 */
package com.lanvevik.retail.android.room.entity

data class PrintersEntity(
    var id: Int,
    var manufacturer: String,
    var printerModel: String,
    var address: String,
    var friendly_name: String,
    var printer_type: Int,
    var last_print: String,
    var last_connected: String,
    var ip: String,
    var port: String,
)
