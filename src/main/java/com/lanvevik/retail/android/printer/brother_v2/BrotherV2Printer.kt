package com.lanvevik.retail.android.printer.brother_v2

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.graphics.Bitmap
import com.lanvevik.retail.android.print.Print
import java.io.ByteArrayOutputStream
import java.util.UUID

/**
 * Brother "type B" printers, driven with TSPL label commands over the Bluetooth serial port:
 * openport, clearbuffer (CLS), printBitmap (SIZE/BITMAP/PRINT), a command's reply (e.g. ~!T, the
 * model name) and closeport.
 */
object BrotherV2Printer {
    private val SPP: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")
    private var socket: BluetoothSocket? = null

    fun openport(macAddress: String) {
        val s = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(macAddress).createRfcommSocketToServiceRecord(SPP)
        try {
            s.connect()
        } catch (e: Exception) {
            s.close()
            throw e
        }
        socket = s
    }

    fun getIsConnected(): Boolean = socket?.isConnected == true

    /** Sends the command and returns what the printer answers until it is quiet, "" after timeout ms of silence. */
    fun sendcommand_getstring_timeout(command: String, timeout: Int): String? {
        val input = socket?.inputStream ?: return null
        send(command.toByteArray())
        val reply = ByteArrayOutputStream()
        var deadline = System.currentTimeMillis() + timeout
        while (System.currentTimeMillis() < deadline) {
            if (input.available() > 0) {
                reply.write(input.read())
                deadline = System.currentTimeMillis() + 100
            } else Thread.sleep(10)
        }
        return reply.toString()
    }

    fun clearbuffer() {
        send("CLS\r\n".toByteArray())
    }

    /** Sends the bitmap as one 203-dpi label; TSPL bitmap data prints a dot for a 0 bit. */
    fun printBitmap(bitmap: Bitmap): Boolean {
        val bpr = (bitmap.width + 7) / 8
        val data = ByteArray(bpr * bitmap.height) { 0xFF.toByte() }
        for (y in 0 until bitmap.height) {
            for (x in 0 until bitmap.width) {
                if (Print.convertByteToGrayscale(bitmap.getPixel(x, y)) < 128) {
                    val i = y * bpr + x / 8
                    data[i] = (data[i].toInt() and (0x80 ushr (x % 8)).inv()).toByte()
                }
            }
        }
        val out = ByteArrayOutputStream()
        out.write("SIZE ${bitmap.width / 8} mm,${bitmap.height / 8} mm\r\nCLS\r\nBITMAP 0,0,$bpr,${bitmap.height},0,".toByteArray())
        out.write(data)
        out.write("\r\nPRINT 1\r\n".toByteArray())
        return send(out.toByteArray())
    }

    /** Waits timeout ms for the printer to take the data, then closes the port. */
    fun closeport(timeout: Int = 0) {
        Thread.sleep(timeout.toLong())
        socket?.close()
        socket = null
    }

    private fun send(bytes: ByteArray): Boolean {
        val out = socket?.outputStream ?: return false
        out.write(bytes)
        out.flush()
        return true
    }
}
