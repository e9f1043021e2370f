/*
 * Closes USB Epson discovery: `result` becomes true if the list has at least one printer,
 * `runDiscovery` is cleared, and `resultDiscovery` copies `result`.
 */
package com.lanvevik.retail.android.print

import android.util.Log

class PrintImageEpson8 : (ArrayList<PrinterProtocol.DiscoveredPrinterUsb>) -> Unit {
    override fun invoke(printers: ArrayList<PrinterProtocol.DiscoveredPrinterUsb>) {
        if (Print.DEBUG) Log.i(Print.TAG, "onPrintersAvailableUsb, dataSize: ${printers.size}")

        printers.forEach {
            if (Print.DEBUG) Log.i(Print.TAG, "model: ${it.model}, ipAddress: ${it.ipAddress}")
            result = true
        }

        runDiscovery = false
        // An empty list never assigns `result`, so this copies whatever value it held before the
        // call.
        resultDiscovery = result
    }
}
