/*
 * Stores the CMP info received from Zebra discovery in `printerInfo`, replacing any earlier value,
 * and logs its address, port, family and friendly name when debugging.
 */
package com.lanvevik.retail.android.print

import android.util.Log

class PrintImageZebra1 : (ZebraUtil.CmpInfo) -> Unit {
    override fun invoke(info: ZebraUtil.CmpInfo) {
        if (Print.DEBUG) Log.i(Print.TAG, "onReceiveCmpInfo, address: ${info.address}, port: ${info.port}, family: ${info.family}, friendlyName: ${info.friendlyName}")
        printerInfo = info
        if (Print.DEBUG) Log.i(Print.TAG, "ZebraPrinter finish")
    }
}
