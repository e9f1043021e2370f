/*
 * Accepts the Epson discovery-complete notification and takes no action on it.
 */
package com.lanvevik.retail.android.print

class PrintImageEpson4 : (OnDiscoveryListener.PrinterComplete) -> Unit {
    override fun invoke(complete: OnDiscoveryListener.PrinterComplete) {
    }
}
