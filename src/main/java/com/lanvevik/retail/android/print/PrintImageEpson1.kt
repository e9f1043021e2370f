/*
 * Picks, from a list of discovered Epson printers, the one whose naming and IP address equal those
 * of `comp` and stores it in `printerInfo`, then blocks the calling thread for one second; an
 * empty list skips both steps.
 */
package com.lanvevik.retail.android.print

import android.util.Log

class PrintImageEpson1 : (ArrayList<PrinterProtocol.DiscoveredPrinter>) -> Unit {
    override fun invoke(printers: ArrayList<PrinterProtocol.DiscoveredPrinter>) {
        if (Print.DEBUG) Log.i(Print.TAG, "onPrintersAvailable, dataSize: " + printers.size)

        if (printers.size > 0) {
            printers.forEach {
                // `comp` must be non-null here, and because the loop never breaks, the last
                // matching entry is the one kept.
                if (it.naming == comp!!.name
                        && it.ipAddress == comp!!.ip
                ) {
                    printerInfo = it
                    if (Print.DEBUG) Log.i(Print.TAG, "EpsonPrinter : " + it.ipAddress)
                }
            }
            // An interrupt is logged and the thread's interrupt status is restored.
            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                if (Print.DEBUG) Log.d(Print.TAG, "error: " + e.message)
                Thread.currentThread().interrupt()
            }
        }
    }
}
