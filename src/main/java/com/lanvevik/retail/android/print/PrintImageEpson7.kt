/*
 * Sets `result` to true when a discovered Epson printer, built into a DebugInfo from its naming
 * and address, is not already in `Print.usingDebugPrinter`.
 */
package com.lanvevik.retail.android.print

import android.util.Log

class PrintImageEpson7 : (PrinterProtocol.DiscoveredPrinter) -> Unit {
    override fun invoke(it: PrinterProtocol.DiscoveredPrinter) {
        if (Print.DEBUG) Log.i(Print.TAG, "Epson Printer Naming : " + it.naming)
        val info = DebugInfo(DebugInfo.TYPE_EPSON_PRINTER)
        val ip = it.ipAddress ?: it.unicastIPAddress
        if (ip == null || ip == "0.0.0.0")
            return
        info.name = it.naming
        info.ip = ip
        if (!Print.usingDebugPrinter.contains(info)) {
            result = true
        }
    }
}
