package com.lanvevik.retail.android.view.activity

import android.graphics.pdf.PdfRenderer
import android.util.Log
import com.lanvevik.retail.android.domain.SelectedPrinterInfo
import com.lanvevik.retail.android.print.Print
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.zebra.sdk.comm.BluetoothConnection
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.comm.TcpConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * Sends the print target (the copy in cacheDir behind _uri) to the connected printer with the
 * job settings of the AppControl row. A Zebra printer gets connZebra, opened here when it is not
 * open yet: Bluetooth to the MAC, or TCP to ip:port. The result comes back through
 * MainActivityPrintCallback.
 */
internal fun MainActivity.printTarget(appControl: AppControlEntity) {
    GlobalScope.async(Dispatchers.IO) {
        if (appControl.printerManufacturer == "Zebra Technologies" && connZebra?.isConnected != true) {
            try {
                connZebra = if (appControl.isBluetooth) BluetoothConnection(appControl.macAddress) else TcpConnection(appControl.ip, appControl.port.toInt())
                connZebra!!.open()
            } catch (e: ConnectionException) {
                Log.e(TAG, "지브라 프린터 연결 예외, 에러: ${e.message}")
            }
        }
        val ext = appControl.targetName.substringAfterLast('.').lowercase()
        // The job reads the file through its own descriptor, apart from the preview's.
        val pfd = _uri?.let { contentResolver.openFileDescriptor(it, "r") }
        val info = SelectedPrinterInfo(
            false, appControl.printerManufacturer, appControl.printerModel, appControl.isBluetooth,
            appControl.isConnected, appControl.macAddress, appControl.ip, appControl.port, ext,
            appControl.headerMargin, appControl.footerMargin, appControl.dpi, appControl.pageSize,
            appControl.pageSizeList.split("|").last(), appControl.isResize, appControl.isInvertImage,
            appControl.isReversePrint, appControl.numberOfcopies, appControl.injectingZplCode,
            appControl.rotation, appControl.removingMargin, appControl.removingBottomMargin,
            appControl.isFixedLabel, appControl.fixedLabelWidth, appControl.fixedLabelHeight,
            appControl.isNoWhiteSpace, appControl.isEnabledPageSelection, appControl.pdfPageSelection
        )
        Print.print(
            applicationContext, pfd, if (ext == "pdf" && pfd != null) PdfRenderer(pfd) else null, connZebra,
            null, null, null, null, null, _uri, contentResolver, info, MainActivityPrintCallback(this@printTarget)
        )
    }
}
