package com.lanvevik.retail.android.view.activity

import android.bluetooth.BluetoothAdapter
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.resetAppDatabase
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.serveBluetooth
import com.lanvevik.retail.android.waitFor
import com.lanvevik.retail.android.writePdf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.printer.BrotherPrinterStandIn
import stubs.printer.SiiPrinterStandIn
import stubs.printer.ZebraPrinterStandIn
import java.io.File

/** B2: the Print page's Print button sends the picked image or PDF to the connected printer of each brand. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityPrintTest {
    private val printer = ZebraPrinterStandIn(0, null)
    private val mac = "00:11:22:33:44:77"

    @After
    fun stop() = printer.close()

    /**
     * The main screen with [maker] [model] connected (Bluetooth to [mac], else TCP to the Zebra stand-in's port) and
     * [name] picked: taps Print, waits for the Print button to come back and returns the snackbar's text.
     * A PDF has [pages] pages of 2 x 1 in; [started] runs once the main screen is up.
     */
    private fun printFromPrintPage(bluetooth: Boolean, mac: String, name: String = "label.png", maker: String = "Zebra Technologies",
                                   model: String = "ZQ520", pages: Int = 2, started: (MainActivity) -> Unit = {}): String {
        resetAppDatabase()
        val control = AppControlEntity(1, 0, true, bluetooth, 0, maker, model, "", mac,
            "127.0.0.1", "${printer.port}", name, "./$name", false, false, 1, true, "2", 203, "1|2",
            false, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "", false, 0, 0, false, "", false)
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).appControlDao().insertAppControl(control)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val file = File(activity.cacheDir, name)
        if (name.endsWith(".pdf")) writePdf(file, *Array(pages) { 144 to 72 })
        else {
            val bmp = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888)
            bmp.eraseColor(Color.BLACK)
            file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        activity._uri = Uri.fromFile(file)
        activity.appControlRx = control
        started(activity)
        val button = activity.findViewById<Button>(R.id.print_print_button)
        button.performClick()
        waitFor("the print result") { button.isEnabled }
        return activity.findViewById<TextView>(R.id.snackbar_text).text.toString()
    }

    /** What the Zebra stand-in received, once it has read the whole job. */
    private fun zebraReceived(): String {
        var size = -1
        while (printer.received().size != size) { size = printer.received().size; Thread.sleep(100) }
        return String(printer.received(), Charsets.ISO_8859_1)
    }

    @Test
    fun imagePrintsOverTcp() {
        printFromPrintPage(false, "")
        val text = zebraReceived()
        // 80 x 40 resized to 390 x 195: 49 bytes a row, 9555 bytes.
        assertTrue(text, text.contains("^XA^PON^XZ^XA^FO0,0^GFA,9555,9555,49,") && text.endsWith("^XZ"))
    }

    @Test
    fun pdfPagesPrintOverTcp() {
        printFromPrintPage(false, "", "labels.pdf")
        val text = zebraReceived()
        // Two 2 x 1 in pages at 390 x 195 dots, each a label of blank (all-zero) rows.
        val labels = Regex("\\^XA\\^FO0,0\\^GFA,9555,9555,49,([^^]*)\\^XZ").findAll(text).map { it.groupValues[1] }.toList()
        assertEquals(text, 2, labels.size)
        labels.forEach { assertTrue(it, it.matches(Regex("[G-Zg-z0,:]+"))) }
    }

    @Test
    fun imagePrintsOverBluetooth() {
        val mac = "00:11:22:33:44:66"
        serveBluetooth { i, o -> printer.serve(i, o) }
        printFromPrintPage(true, mac)
        val text = zebraReceived()
        assertTrue(text, text.contains("^GFA,9555,9555,49,") && text.endsWith("^XZ"))
    }

    @Test
    fun brotherSdkGetsThePdfPage() {
        val brother = BrotherPrinterStandIn('4', '9')
        serveBluetooth { i, o -> brother.serve(i, o) }
        assertEquals("Printing was completed.", printFromPrintPage(true, mac, "labels.pdf", "Brother", "QL_810W", 1))
        // the page at 390 x 195 dots: 195 raster rows of 49 bytes
        waitFor("the page") { Regex("g\u0000\u0031").findAll(String(brother.received(), Charsets.ISO_8859_1)).count() == 195 }
    }

    @Test
    fun brotherSdkGetsTheImage() {
        val brother = BrotherPrinterStandIn('4', '9')
        serveBluetooth { i, o -> brother.serve(i, o) }
        assertEquals("Printing was completed.", printFromPrintPage(true, mac, "label.png", "Brother", "QL_810W"))
        // 80 x 40 black: 40 rows of 10 bytes
        waitFor("the image") { Regex("g\u0000\u000a\u00ff{10}").findAll(String(brother.received(), Charsets.ISO_8859_1)).count() == 40 }
    }

    @Test
    fun honeywellGetsLinePrintImages() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        serveBluetooth { i, o -> printer.serve(i, o) }
        assertEquals("Printing was completed.", printFromPrintPage(true, mac, "labels.pdf", "Honeywell", "RP4"))
        assertEquals(2, zebraReceived().split("\u001bEZ{}{LP}").size - 1)
    }

    @Test
    fun sewooGetsRasterImages() {
        serveBluetooth { i, o -> printer.serve(i, o) }
        assertEquals("Printing was completed.", printFromPrintPage(true, mac, "label.png", "Sewoo", "LK-P41"))
        // GS v 0, 10 bytes a row, 40 rows, then the feed
        assertTrue(zebraReceived().startsWith("\u001dv0\u0000\n\u0000(\u0000\u00ff"))
    }

    @Test
    fun seikoGetsRasterOverTcp() {
        assertEquals("Printing was completed.", printFromPrintPage(false, "", "labels.pdf", "Seiko", "MP-B20"))
        assertEquals(2, zebraReceived().split("\u001dv0").size - 1)
    }

    @Test
    fun seikoMpA40GetsRasterOverBluetooth() {
        SiiPrinterStandIn(0, 0).use { sii ->
            shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
            serveBluetooth { i, o -> sii.serve(i, o) }
            assertEquals("Printing was completed.", printFromPrintPage(true, mac, "labels.pdf", "Seiko", "MP-A40"))
            assertEquals(2, String(sii.received(), Charsets.ISO_8859_1).split("\u001dv0").size - 1)
        }
    }
}
