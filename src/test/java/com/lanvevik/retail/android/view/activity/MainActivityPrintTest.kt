package com.lanvevik.retail.android.view.activity

import android.bluetooth.BluetoothAdapter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.Button
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.writePdf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.printer.ZebraPrinterStandIn
import java.io.File
import java.util.UUID

/** B2: the Print page's Print button sends the picked image or PDF to the connected Zebra printer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityPrintTest {
    private val printer = ZebraPrinterStandIn(0, null)

    @After
    fun stop() = printer.close()

    private fun printFromPrintPage(bluetooth: Boolean, mac: String, name: String = "label.png"): String {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val file = File(activity.cacheDir, name)
        if (name.endsWith(".pdf")) writePdf(file, 144 to 72, 144 to 72)
        else {
            val bmp = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888)
            bmp.eraseColor(Color.BLACK)
            file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        activity._uri = Uri.fromFile(file)
        activity.appControlRx = AppControlEntity(1, 0, true, bluetooth, 0, "Zebra Technologies", "ZQ520", "", mac,
            "127.0.0.1", "${printer.port}", name, "./$name", false, false, 1, true, "2", 203, "1|2",
            false, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "", false, 0, 0, false, "", false)
        val button = activity.findViewById<Button>(R.id.print_print_button)
        button.performClick()
        val deadline = System.currentTimeMillis() + 30000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!button.isEnabled && System.currentTimeMillis() < deadline)
        // the stand-in may still be reading what the job sent
        var size = -1
        while (printer.received().size != size) { size = printer.received().size; Thread.sleep(100) }
        return String(printer.received(), Charsets.ISO_8859_1)
    }

    @Test
    fun imagePrintsOverTcp() {
        val text = printFromPrintPage(false, "")
        // 80 x 40 resized to 390 x 195: 49 bytes a row, 9555 bytes.
        assertTrue(text, text.contains("^XA^PON^XZ^XA^FO0,0^GFA,9555,9555,49,") && text.endsWith("^XZ"))
    }

    @Test
    fun pdfPagesPrintOverTcp() {
        val text = printFromPrintPage(false, "", "labels.pdf")
        // Two 2 x 1 in pages at 390 x 195 dots, each a label of blank (all-zero) rows.
        val labels = Regex("\\^XA\\^FO0,0\\^GFA,9555,9555,49,([^^]*)\\^XZ").findAll(text).map { it.groupValues[1] }.toList()
        assertEquals(text, 2, labels.size)
        labels.forEach { assertTrue(it, it.matches(Regex("[G-Zg-z0,:]+"))) }
    }

    @Test
    fun imagePrintsOverBluetooth() {
        val mac = "00:11:22:33:44:66"
        val socket = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
            .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
        Thread { printer.serve(shadowOf(socket).outputStreamSink, shadowOf(socket).inputStreamFeeder) }.apply { isDaemon = true }.start()
        val text = printFromPrintPage(true, mac)
        assertTrue(text, text.contains("^GFA,9555,9555,49,") && text.endsWith("^XZ"))
    }
}
