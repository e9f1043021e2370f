/*
 * Runs Print.print end to end for Honeywell, Seiko, Brother and Epson printers against the
 * ZebraPrinterStandIn, BrotherPrinterStandIn and EpsonPrinterStandIn servers, then inspects the
 * bytes they received. Each test builds a SelectedPrinterInfo with info, feeds either the 100 x 50
 * PNG from image or the two-page PDF from twoPagePdf, and collects the callback texts through
 * print. Bluetooth tests route the app's sockets to a printer with serveBluetooth, and the TCP and
 * Epson tests use loopback ports. PDF pages render through ShadowPdfRenderer as plain white
 * sheets, which is why the Brother rasters come out blank.
 */
package com.lanvevik.retail.android.print

import android.bluetooth.BluetoothAdapter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Looper
import android.os.ParcelFileDescriptor
import com.lanvevik.retail.android.domain.SelectedPrinterInfo
import com.lanvevik.retail.android.printer.brother.PdfPrintNoDialog
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.serveBluetooth
import com.lanvevik.retail.android.waitFor
import com.lanvevik.retail.android.writePdf
import honeywell.connection.Connection_Bluetooth
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.printer.BrotherPrinterStandIn
import stubs.printer.EpsonPrinterStandIn
import stubs.printer.ZebraPrinterStandIn
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrintBrandsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val mac = "00:11:22:33:44:55"
    /**
     * Shared TCP printer whose port goes into every info; the Seiko test prints to it, and it is
     * closed after each test.
     */
    private val tcpPrinter = ZebraPrinterStandIn(0, null)

    @After
    fun stop() = tcpPrinter.close()

    /** A 100 x 50 PNG, left half black, right half white. */
    private fun image(): ParcelFileDescriptor {
        val bmp = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)
        bmp.eraseColor(Color.WHITE)
        for (x in 0 until 50) for (y in 0 until 50) bmp.setPixel(x, y, Color.BLACK)
        val file = File.createTempFile("label", ".png", context.cacheDir)
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    /**
     * Only the maker, the Bluetooth flag, the file extension and copies vary between calls; the
     * address fields point at mac and tcpPrinter's port.
     */
    private fun info(maker: String, ext: String, bluetooth: Boolean, copies: Int) = SelectedPrinterInfo(
        false, maker, "", bluetooth, true, mac, "127.0.0.1", "${tcpPrinter.port}", ext,
        0, 0, 203, "2", "2", true, false, false, copies, "", 0, 0, 0, false, 0, 0, false, false, ""
    )

    /** Runs Print.print and returns the texts the callback got, "+" for success and "-" for failure. */
    private fun print(info: SelectedPrinterInfo, pfd: ParcelFileDescriptor?, job: (Print.PrintCallBack) -> Unit = { cb ->
        Print.print(context, pfd, null, null, null, null, null, null, null, null, context.contentResolver, info, cb)
    }): List<String> {
        val got = ArrayList<String>()
        var finished = false
        job(object : Print.PrintCallBack {
            override fun success(message: String) { got.add("+$message") }
            override fun failure(message: String) { got.add("-$message") }
            override fun onPrintFinished(isSuccess: Boolean) { finished = true }
        })
        // Waits up to 60 s, idling the main looper so that callbacks posted to it can run; on
        // timeout it returns the texts gathered so far, so the test's assertions fail instead of
        // hanging.
        val deadline = System.currentTimeMillis() + 60000
        while (!finished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return got
    }

    @Test
    fun honeywellGetsOneLinePrintImagePerCopyOverBluetooth() {
        val printer = ZebraPrinterStandIn(0, null)
        // Bluetooth must be enabled, and the peer registered before the connection opens, because
        // ShadowBluetoothPeer only hands out peer sockets while serveBluetooth has set one.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        serveBluetooth { i, o -> printer.serve(i, o) }
        val conn = Connection_Bluetooth.createClient(mac, false)
        conn.open()
        val got = print(info("Honeywell", "png", true, 2), null) { cb ->
            Print.print(context, image(), null, null, null, conn, null, null, null, null, context.contentResolver, info("Honeywell", "png", true, 2), cb)
        }
        assertEquals(listOf("+Printing was completed."), got)
        val deadline = System.currentTimeMillis() + 20000
        // Bytes can still be arriving after the success callback, so poll until the threshold is
        // reached or 20 s pass.
        while (printer.received().size < 2 * 361 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val text = String(printer.received(), Charsets.ISO_8859_1)
        // Each row of 13 bytes: six black bytes, 0xC0 (columns 48, 49), six white bytes.
        val job = "\u001bEZ{}{LP}\u001bB" + "G\u00ff\u0006\u00c0\u0001\u0000\u0006".repeat(50) + "\u001bE"
        // Two copies give the whole job twice, not one doubled image.
        assertEquals(job + job, text)
        // Closed here because stop only closes tcpPrinter.
        printer.close()
    }

    @Test
    fun seikoGetsCentredMsbRasterOverTcp() {
        // The Seiko manager goes in its own argument slot, and info carries tcpPrinter's address,
        // so the raster lands on tcpPrinter.
        val seiko = com.brilavik.sdk.thermalprinter.PrinterManager(context)
        val got = print(info("Seiko", "png", false, 1), null) { cb ->
            Print.print(context, image(), null, null, null, null, null, seiko, null, null, context.contentResolver, info("Seiko", "png", false, 1), cb)
        }
        assertEquals(listOf("+Printing was completed."), got)
        seiko.disconnect()
        val bytes = tcpPrinter.received()
        val head = byteArrayOf(0x1b, 0x61, 1, 0x12, 0x3d, 1, 0x1d, 0x76, 0x30, 0, 13, 0, 50, 0)
        assertArrayEquals(head, bytes.copyOf(head.size))
        // After the fixed header come 50 rows of 13 bytes, since a 100-dot row packs into ceil(100
        // / 8) = 13 bytes.
        assertEquals(head.size + 13 * 50, bytes.size)
        // The first raster byte covers pixels 0..7, which are all black, so all of its bits are
        // set.
        assertEquals(0xFF, bytes[head.size].toInt() and 0xFF)
    }

    /**
     * Settings row for a Brother QL_810W at mac, inserted into the app's database before each
     * Brother job.
     */
    private fun brotherControl() = AppControlEntity(
        1, 0, true, true, 0, "Brother", "QL_810W", "", mac, "", "", "", "", false, false, 1, true, "2", 203, "2",
        false, false, 0, 0, true, 0, "", "", 0, "", "", 0, 0, "", false, 0, 0, false, "", false
    )

    /** The Brother SDK job as Print.printJob runs it: getPreferences, the page bitmaps, doPrint. */
    private fun printBrother(printer: BrotherPrinterStandIn, pages: Int): String {
        AppDatabase.getInstance(context).appControlDao().insertAppControl(brotherControl())
        serveBluetooth { i, o -> printer.serve(i, o) }
        val brother = PdfPrintNoDialog(context)
        brother.setBluetoothAdapter(BluetoothAdapter.getDefaultAdapter())
        brother.getPreferences()
        // A fully black 390 x 195 page, added once per page; the caller asserts on the text that
        // doPrint returns.
        val page = Bitmap.createBitmap(390, 195, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }
        repeat(pages) { brother.setBitmap(page) }
        return brother.doPrint()
    }

    /** A 2-page PDF of 2 x 1 in pages (390 x 195 dots on a 2 in label), open for Print.print. */
    private fun twoPagePdf() =
        ParcelFileDescriptor.open(writePdf(File(context.cacheDir, "labels.pdf"), 144 to 72, 144 to 72), ParcelFileDescriptor.MODE_READ_ONLY)

    @Test
    fun brotherSdkSendsStatusRequestThenRasterOverBluetooth() {
        AppDatabase.getInstance(context).appControlDao().insertAppControl(brotherControl())
        val printer = BrotherPrinterStandIn('4', '9')
        serveBluetooth { i, o -> printer.serve(i, o) }
        val pdf = twoPagePdf()
        val brother = PdfPrintNoDialog(context).apply { setBluetoothAdapter(BluetoothAdapter.getDefaultAdapter()) }
        // A PdfPrintNoDialog is passed, so the SDK path runs; PdfRenderer opens over the same
        // descriptor, which ShadowPdfRenderer reads as two 144 x 72 pt pages.
        val got = print(info("Brother", "pdf", true, 2), null) { cb ->
            Print.print(context, pdf, PdfRenderer(pdf), null, brother, null, null, null, null, null, context.contentResolver, info("Brother", "pdf", true, 2), cb)
        }
        assertEquals(listOf("+Printing was completed."), got)
        // Two pages times two copies, so four 0x1A terminators mean the last page has arrived.
        waitFor("the last page") { printer.received().count { it == 0x1a.toByte() } == 4 }
        val bytes = printer.received()
        // Each page of each copy on a connection of its own: status request, raster mode, 195 blank rows of
        // 49 bytes ("g 0 49"), then 0x1A.
        val status = ByteArray(200) + byteArrayOf(0x1b, 0x40, 0x1b, 0x69, 0x53)
        assertArrayEquals(status, bytes.copyOf(status.size))
        val text = String(bytes, Charsets.ISO_8859_1)
        assertEquals(4, Regex("\u001b@\u001biS").findAll(text).count())
        // The rows are blank because ShadowPdfRenderer fills each page white; 49 is ceil(390 / 8),
        // and 4 x 195 covers every row of the four sends.
        assertEquals(4 * 195, Regex("g\u0000\u0031\u0000{49}").findAll(text).count())
        assertEquals('\u001a', text.last())
        // Auto cut and cut at end are off unless the settings page turned them on.
        assertTrue(text.contains("\u001biM\u0000\u001biK\u0000"))
    }

    @Test
    fun brotherTypeBGetsEachCopyOfEachPageOnItsOwnConnection() {
        val printer = BrotherPrinterStandIn('4', '9')
        serveBluetooth { i, o -> printer.serve(i, o) }
        val pdf = twoPagePdf()
        // No PdfPrintNoDialog is passed, so Print.print takes the other Brother path, which sends
        // text commands with a BITMAP instead of the SDK's raster.
        val got = print(info("Brother", "pdf", true, 2), null) { cb ->
            Print.print(context, pdf, PdfRenderer(pdf), null, null, null, null, null, null, null, context.contentResolver, info("Brother", "pdf", true, 2), cb)
        }
        assertEquals(listOf("+Printing was completed."), got)
        // Every bitmap byte is 0xFF for the white page, 49 bytes a row over 195 rows; the label
        // repeats four times for two pages and two copies.
        val label = "CLS\r\nSIZE 48 mm,24 mm\r\nCLS\r\nBITMAP 0,0,49,195,0," + "\u00ff".repeat(49 * 195) + "\r\nPRINT 1\r\n"
        assertEquals(label.repeat(4), String(printer.received(), Charsets.ISO_8859_1))
    }

    @Test
    fun brotherStopsWhenTheStatusReportsNoMedia() {
        val printer = BrotherPrinterStandIn('4', '9')
        // The error is set before printing, so the status reply reports no media.
        printer.setError(0x01, 0)
        assertEquals("ERROR_PAPER_EMPTY", printBrother(printer, 1))
        // 205 bytes is the 200 zero bytes plus the 5-byte status request and nothing more, so
        // doPrint stops before sending any raster.
        assertEquals(205, printer.received().size)
    }

    /**
     * Epson takes host and port together in ipAddress; info's own address and port fields are left
     * as they are.
     */
    private fun epson(ip: String, copies: Int = 1) =
        print(info("Epson", "png", false, copies).apply { ipAddress = ip }, null) { cb ->
            Print.print(context, image(), null, null, null, null, null, null, null, null, context.contentResolver, info("Epson", "png", false, copies).apply { ipAddress = ip }, cb)
        }

    @Test
    fun epsonGetsTheImageAsPngBandsOfOneLabel() {
        val printer = EpsonPrinterStandIn(0)
        assertEquals(listOf("+Printing was completed."), epson("127.0.0.1:${printer.port}"))
        val deadline = System.currentTimeMillis() + 5000
        // The job may still be arriving after the callback, so poll for up to 5 s; one copy must
        // give exactly one job.
        while (printer.jobs().isEmpty() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val job = printer.jobs().single()
        printer.close()
        val text = String(job, Charsets.ISO_8859_1)
        // 108 x 152.4 mm at 300 dpi: 1276 x 1800 dots in 8 bands of 256 rows (the last 8 rows).
        val bands = Regex("~DYR:EPSB(\\d),P,P,(\\d+),,").findAll(text).toList()
        assertEquals((0..7).map { "$it" }, bands.map { it.groupValues[1] })
        val format = text.substring(text.indexOf("^XA"))
        assertTrue(format, format.startsWith("^XA^PW1276^LL1800^MNY^MMC^FX"))
        assertTrue(format, format.contains("^FXEPSCopies=1^FS") && format.contains("^FXEPSBiDirection=1^FS"))
        assertTrue(format, format.endsWith((0..7).joinToString("") { "^FO0,${it * 256}^IMR:EPSB$it.PNG^FS" } + "^PQ1^XZ"))
        // The image is scaled to the label width (12.76 x) and centred: rows 581..1218, black left of 638.
        val band = BitmapFactory.decodeByteArray(job, bands[2].range.last + 1, bands[2].groupValues[2].toInt())
        assertEquals(1276 to 256, band.width to band.height)
        assertEquals(listOf(Color.WHITE, Color.BLACK, Color.WHITE), listOf(band.getPixel(300, 66), band.getPixel(300, 72), band.getPixel(1000, 72)))
    }

    @Test
    fun epsonGetsOneJobPerCopyOfAnImage() {
        val printer = EpsonPrinterStandIn(0)
        assertEquals(listOf("+Printing was completed."), epson("127.0.0.1:${printer.port}", 2))
        val deadline = System.currentTimeMillis() + 5000
        // Two copies give two separate jobs, so wait until both have arrived.
        while (printer.jobs().size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(2, printer.jobs().size)
        printer.close()
    }

    @Test
    fun epsonWithNoPrinterAtTheAddressIsAConnectionError() {
        // The port stays bound to a socket that does not listen, so no other server can take it meanwhile.
        Socket().use { held ->
            held.bind(InetSocketAddress(InetAddress.getLoopbackAddress(), 0))
            // Nothing answers on the bound port, so the job fails with the connect message and its
            // code.
            assertEquals(listOf("-Please connect printer. #3___"), epson("127.0.0.1:${held.localPort}"))
        }
    }
}
