/*
 * Mutable record of a Wi-Fi device's identity, IP address, port, MAC, discovery and connection
 * flags.
 */
package com.lanvevik.retail.android.domain

/**
 * Port is held as text.
 */
data class CustomWifiDevice(
    var manufacturer: String,
    var printerModel: String,
    var nickName: String,
    var ipAddress: String,
    var port: String,
    var macAddress: String,
    var discoverState: Boolean,
    var connState: Boolean,
    var discoveredTime: Long
)
