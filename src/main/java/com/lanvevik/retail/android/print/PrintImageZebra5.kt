/*
 * Maps a Zebra printer status to error text: STATUS_OK and UNKNOWN both become "0", and any other
 * status becomes its toString() text.
 */
package com.lanvevik.retail.android.print

class PrintImageZebra5 : (ZebraUtil.PrinterStatus) -> Unit {
    override fun invoke(status: ZebraUtil.PrinterStatus) {
        if (status == ZebraUtil.PrinterStatus.STATUS_OK || status == ZebraUtil.PrinterStatus.UNKNOWN) {
            updateErrorOutputText("0")
        } else {
            updateErrorOutputText(status.toString())
        }
    }
}
