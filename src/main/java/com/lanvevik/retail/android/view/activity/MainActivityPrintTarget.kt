package com.lanvevik.retail.android.view.activity

import android.graphics.pdf.PdfRenderer
import android.util.Log
import com.lanvevik.retail.android.domain.SelectedPrinterInfo
import com.lanvevik.retail.android.print.Print
import com.lanvevik.retail.android.printer.brother.PdfPrintNoDialog
import com.lanvevik.retail.android.printer.sewoo.BluetoothPortSewoo
import com.brilavik.sdk.thermalprinter.PrinterManager
import honeywell.connection.Connection_Bluetooth
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.zebra.sdk.comm.BluetoothConnection
import com.zebra.sdk.comm.Connection
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.comm.TcpConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Sends the print target (the copy in cacheDir behind _uri) to the connected printer with the
 * job settings of the AppControl row. A Zebra printer gets connZebra, opened here when it is not
 * open yet: Bluetooth to the MAC, or TCP to ip:port. The result comes back through
 * MainActivityPrintCallback. The other brands get their links from openOtherBrand.
 */
internal fun MainActivity.printTarget(appControl: AppControlEntity) {
    GlobalScope.async(Dispatchers.IO) {
        connZebra = appControl.zebraConnection(connZebra, TAG)
        openOtherBrand(appControl)
        val ext = appControl.targetName.substringAfterLast('.').lowercase()
        // The job reads the file through its own descriptor, apart from the preview's.
        val pfd = _uri?.let { contentResolver.openFileDescriptor(it, "r") }
        val info = appControl.selectedPrinterInfo(ext)
        Print.print(
            applicationContext, pfd, if (ext == "pdf" && pfd != null) PdfRenderer(pfd) else null, connZebra,
            connBrother, connHoneywell, connSewoo, connSeiko, connSeiko_MPA40, _uri, contentResolver, info, MainActivityPrintCallback(this@printTarget)
        )
    }
}

/**
 * The connected printer's link for the brands other than Zebra, as the print preview dialog opens
 * it: the Sewoo port, the Brother SDK printer, the Seiko SDK by model (made again for another
 * printer), the Honeywell Bluetooth client (PR3 excepted; opened again for another printer). A link
 * that fails to open is left to the print job to report.
 */
internal fun MainActivity.openOtherBrand(appControl: AppControlEntity) {
    try {
        // A Seiko link to another printer is closed and dropped; the one to this printer stays.
        val address = "${appControl.macAddress} ${appControl.ip}:${appControl.port}"
        if (appControl.printerManufacturer == "Seiko" && connSeikoAddress != address) {
            connSeiko?.disconnect()
            runCatching { connSeiko_MPA40?.close() }
            connSeiko = null
            connSeiko_MPA40 = null
            connSeikoAddress = address
        }
        when (appControl.printerManufacturer) {
            "Sewoo" -> connSewoo = (connSewoo ?: BluetoothPortSewoo.getInstance()).apply { connect(appControl.macAddress) }
            "Brother" -> if (connBrother == null) {
                connBrother = PdfPrintNoDialog(this).apply { mBluetoothAdapter?.let { setBluetoothAdapter(it) } }
            }
            "Seiko" -> when (appControl.printerModel) {
                "RP-E10", "RP-D10", "RP-F10", "RP-FG10", "MP-B20", "MP-B30", "DPU-S245", "DPU-S445" ->
                    if (connSeiko == null) connSeiko = PrinterManager(this)
                "MP-A40" -> if (connSeiko_MPA40 == null) connSeiko_MPA40 = com.brilavik.sdk.mobileprinter.PrinterManager(this)
            }
            "Honeywell" -> {
                // A link to another printer is closed; the one to this printer stays.
                if (connHoneywellMac != appControl.macAddress) connHoneywell?.close()
                if (appControl.isBluetooth && appControl.printerModel != "PR3" && connHoneywell?.isOpen != true) {
                    connHoneywell = Connection_Bluetooth.createClient(appControl.macAddress, false)
                    connHoneywellMac = appControl.macAddress
                    connHoneywell!!.open()
                }
            }
        }
    } catch (e: Exception) {
        Log.e(TAG, "openOtherBrand() - ${appControl.printerManufacturer}: ${e.message}")
    }
}

/**
 * A Zebra printer's connection, opened when [conn] is not open yet: Bluetooth to the MAC, or TCP
 * to ip:port. Other brands keep [conn].
 */
internal fun AppControlEntity.zebraConnection(conn: Connection?, tag: String): Connection? {
    if (printerManufacturer != "Zebra Technologies" || conn?.isConnected == true) return conn
    val zebra = if (isBluetooth) BluetoothConnection(macAddress) else TcpConnection(ip, port.toInt())
    try {
        zebra.open()
    } catch (e: ConnectionException) {
        Log.e(tag, "지브라 프린터 연결 예외, 에러: ${e.message}")
    }
    return zebra
}

/**
 * The job settings of this AppControl row for a file with extension [ext].
 */
internal fun AppControlEntity.selectedPrinterInfo(ext: String) = SelectedPrinterInfo(
    false, printerManufacturer, printerModel, isBluetooth,
    isConnected, macAddress, ip, port, ext,
    headerMargin, footerMargin, dpi, pageSize,
    pageSizeList.split("|").last(), isResize, isInvertImage,
    isReversePrint, numberOfcopies, injectingZplCode,
    rotation, removingMargin, removingBottomMargin,
    isFixedLabel, fixedLabelWidth, fixedLabelHeight,
    isNoWhiteSpace, isEnabledPageSelection, pdfPageSelection
)
