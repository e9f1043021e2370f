package com.lanvevik.retail.android.view.activity

import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.printer.PrinterLanguage
import com.zebra.sdk.printer.PrinterStatus
import com.zebra.sdk.printer.ZebraPrinterFactory
import com.zebra.sdk.printer.ZebraPrinterLanguageUnknownException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref

/**
 * The reason a Zebra printer cannot print now, or null when it is ready.
 */
internal fun zebraStatusText(status: PrinterStatus): String? = when {
    status.isReadyToPrint -> null
    status.isHeadOpen -> "Printer Head Open."
    status.isPaperOut -> "Printer Paper out."
    status.isPaused -> "Printer paused."
    status.isRibbonOut -> "Printer Ribbon Out."
    status.isHeadCold -> "Printer Head Cold."
    status.isReceiveBufferFull -> "Printer buffer full."
    else -> "Printer is busy."
}

/**
 * Test print on the connected Zebra printer: a label with the model name, in the printer's own
 * language, once its status says it is ready. Problems show in the snackbar.
 */
internal fun MainActivity.zebraTestPrint(model: String) = GlobalScope.async(Dispatchers.IO) {
    try {
        val printer = ZebraPrinterFactory.getInstance(connZebra ?: throw ConnectionException("No Zebra printer"))
        val printerStatusString = Ref.ObjectRef<String?>()
        printerStatusString.element = zebraStatusText(printer.currentStatus)
        if (printerStatusString.element != null) {
            runOnUiThread(SendTestZebraBlock2(this@zebraTestPrint, printerStatusString))
        } else if (printer.printerControlLanguage == PrinterLanguage.ZPL) {
            printer.sendCommand("^XA^FO30,30^A0N,30,30^FD$model^FS^XZ")
        } else {
            printer.sendCommand("! 0 200 200 100 1\r\nTEXT 4 0 30 30 $model\r\nFORM\r\nPRINT\r\n")
        }
    } catch (e: ConnectionException) {
        runOnUiThread(SendTestZebraBlock3(this@zebraTestPrint))
    } catch (e: ZebraPrinterLanguageUnknownException) {
        runOnUiThread(SendTestZebraBlock4(this@zebraTestPrint))
    }
}

/**
 * Prints the Zebra configuration label (~WC) when the connected printer is ready.
 */
internal fun MainActivity.zebraConfigurationLabel() = GlobalScope.async(Dispatchers.IO) {
    val conn = connZebra
    try {
        if (conn == null || !conn.isConnected) throw ConnectionException("No Zebra printer")
        val printerStatusString = Ref.ObjectRef<String>()
        printerStatusString.element = zebraStatusText(ZebraPrinterFactory.getInstance(conn).currentStatus) ?: ""
        if (printerStatusString.element != "") {
            runOnUiThread(PrintConfigurationBlock3(this@zebraConfigurationLabel, printerStatusString))
        } else {
            conn.write("~WC".toByteArray())
        }
    } catch (e: Exception) {
        runOnUiThread(PrintConfigurationBlock4(this@zebraConfigurationLabel))
    }
}
