package com.lanvevik.retail.android.printer.sewoo

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.content.Context
import android.graphics.Bitmap
import androidx.preference.PreferenceManager
import com.lanvevik.retail.android.domain.SelectedPrinterInfo
import com.lanvevik.retail.android.print.Print
import java.io.IOException
import java.util.UUID

/**
 * The Sewoo Bluetooth port: one serial-port link to the printer's MAC, printing bitmaps as
 * ESC/POS raster images (GS v 0, 1 = black).
 */
class BluetoothPortSewoo private constructor() {
    private var socket: BluetoothSocket? = null

    val isConnected: Boolean
        get() = socket?.isConnected == true

    fun connect(macAddress: String) {
        // A link to another printer is closed; the one to this printer stays.
        if (isConnected && socket?.remoteDevice?.address == macAddress) return
        socket?.close()
        val s = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress).createRfcommSocketToServiceRecord(SPP)
        try {
            s.connect()
        } catch (e: IOException) {
            s.close()
            throw e
        }
        socket = s
    }

    @Throws(IOException::class)
    fun print(bitmap: Bitmap, selectedPrinterInfo: SelectedPrinterInfo, context: Context) {
        val out = socket?.outputStream ?: throw IOException("Sewoo printer is not connected")
        val bpr = (bitmap.width + 7) / 8
        val data = ByteArray(bpr * bitmap.height)
        for (y in 0 until bitmap.height) {
            for (x in 0 until bitmap.width) {
                if (Print.convertByteToGrayscale(bitmap.getPixel(x, y)) < 128) {
                    data[y * bpr + x / 8] = (data[y * bpr + x / 8].toInt() or (0x80 ushr (x % 8))).toByte()
                }
            }
        }
        out.write(Print.getCommandPrintRasterBitImage(bitmap.width, bitmap.height, 0))
        out.write(data)
        // The Sewoo settings page's media type: a label feeds to the next label's top (GS FF), a journal 3 lines.
        val label = PreferenceManager.getDefaultSharedPreferences(context).getString("SewooMediaType", "journal") != "journal"
        out.write(if (label) byteArrayOf(0x1d, 0x0c) else byteArrayOf(0x1b, 0x64, 0x03))
        out.flush()
    }

    companion object {
        private val SPP: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
        private val instance = BluetoothPortSewoo()

        @JvmStatic
        fun getInstance(): BluetoothPortSewoo = instance
    }
}
