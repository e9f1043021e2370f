/*
 * Runs Print.print for a Zebra ZQ520 against a ZebraPrinterStandIn and checks the bytes it
 * received: over TCP for ZPL, and over Bluetooth for a printer reporting line_print with journal
 * media. Each test opens its own Connection, and the print helper waits on the callback while
 * idling the main looper. unpackZpl expands the run-length ^GF data so the graphic bits can be
 * checked. The printer's getvar answers, changed through set, choose the command language the job
 * uses.
 */
package com.lanvevik.retail.android.print

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.ParcelFileDescriptor
import org.robolectric.RuntimeEnvironment
import com.lanvevik.retail.android.domain.SelectedPrinterInfo
import com.lanvevik.retail.android.serveBluetooth
import com.zebra.sdk.comm.BluetoothConnection
import com.zebra.sdk.comm.Connection
import com.zebra.sdk.comm.TcpConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.printer.ZebraPrinterStandIn
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrintZebraTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * One printer per test, closed in stop; its port is written into every info.
     */
    private val printer = ZebraPrinterStandIn(0, null)

    @After
    fun stop() = printer.close()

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
     * The ^PW390 field shows up in the setup format the printer receives, as the head check below
     * shows.
     */
    private fun info(ext: String, copies: Int) = SelectedPrinterInfo(
        false, "Zebra Technologies", "ZQ520", false, true, "", "127.0.0.1", "${printer.port}", ext,
        0, 0, 203, "2", "2", true, true, false, copies, "^PW390", 0, 0, 0, false, 0, 0, false, false, ""
    )

    /** Runs Print.print and returns the texts the callback got, "+" for success and "-" for failure. */
    private fun print(conn: Connection?, info: SelectedPrinterInfo, pfd: ParcelFileDescriptor?): List<String> {
        val got = ArrayList<String>()
        var finished = false
        Print.print(context, pfd, null, conn, null, null, null, null, null, null, context.contentResolver, info,
            object : Print.PrintCallBack {
                override fun success(message: String) { got.add("+$message") }
                override fun failure(message: String) { got.add("-$message") }
                override fun onPrintFinished(isSuccess: Boolean) { finished = true }
            })
        // Waits up to 30 s and returns whatever the callback gathered, even on timeout.
        val deadline = System.currentTimeMillis() + 30000
        while (!finished && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return got
    }

    /** Unpacks ZPL ^GF ASCII-hex data with repeat counts (G..Y = 1..19, g..z = 20..400). */
    private fun unpackZpl(data: String): String {
        val out = StringBuilder()
        var count = 0
        for (c in data) {
            // Counts add up until a data character arrives: "gI0" is 20 + 3 = 23 zeros, and a
            // character with no count before it is written once.
            when (c) {
                in 'G'..'Y' -> count += c - 'F'
                in 'g'..'z' -> count += (c - 'f') * 20
                else -> { repeat(maxOf(count, 1)) { out.append(c) }; count = 0 }
            }
        }
        return out.toString()
    }

    @Test
    fun imageGoesToZplPrinterOverTcpAsOneGraphicPerCopy() {
        val conn = TcpConnection("127.0.0.1", printer.port)
        conn.open()
        assertEquals(listOf("+Printing was completed."), print(conn, info("png", 2), image()))
        conn.close()
        // the stand-in may still be reading what the job sent
        var size = -1
        // Waits until two reads 100 ms apart see the same size.
        while (printer.received().size != size) { size = printer.received().size; Thread.sleep(100) }

        val text = String(printer.received(), Charsets.ISO_8859_1)
        // The two getvar queries come first, then a setup format carrying info's ^PW390.
        val head = "! U1 getvar \"device.languages\"\r\n! U1 getvar \"media.type\"\r\n^XA^PW390^POI^XZ"
        assertTrue(text, text.startsWith(head))
        // 100 x 50 resized to the 2-inch width: 390 x 195 dots, 49 bytes a row.
        val graphics = Regex("\\^XA\\^FO0,0\\^GFA,9555,9555,49,([^^]*)\\^XZ").findAll(text).map { unpackZpl(it.groupValues[1]) }.toList()
        // Two copies give two separate graphic formats.
        assertEquals(2, graphics.size)
        for (hex in graphics) {
            assertEquals(2 * 9555, hex.length)
            // The left half is black (1 bits), the right end of a row white.
            assertTrue(hex.startsWith("FFFFFFFF") && hex.substring(90, 98) == "00000000")
        }
    }

    @Test
    fun imageAtAPageSizeNoTableListsGetsTheDefaultWidth() {
        val conn = TcpConnection("127.0.0.1", printer.port)
        conn.open()
        val info = info("png", 1).apply { pageSize = "2.75"; maxPageSize = "2.75" }
        assertEquals(listOf("+Printing was completed."), print(conn, info, image()))
        conn.close()
        var size = -1
        while (printer.received().size != size) { size = printer.received().size; Thread.sleep(100) }
        // 2.75 is in neither width table at 203 dpi: the image gets the default 390 x 195 dots.
        val text = String(printer.received(), Charsets.ISO_8859_1)
        // The same 49-byte-wide, 9555-byte graphic as at the default width.
        assertTrue(text, text.contains("^XA^FO0,0^GFA,9555,9555,49,"))
    }

    @Test
    fun journalMediaOnCpclPrinterOverBluetoothGetsSetupAndCgGraphic() {
        // These getvar answers move the job to line_print (CPCL) setup with journal media.
        printer.set("device.languages", "line_print")
        printer.set("media.type", "journal")
        val mac = "00:11:22:33:44:55"
        // Registered before the BluetoothConnection opens, so its socket goes to printer.
        serveBluetooth { i, o -> printer.serve(i, o) }
        val conn = BluetoothConnection(mac)
        conn.open()
        assertEquals(listOf("+Printing was completed."), print(conn, info("jpg", 1).apply { isInvertImage = false }, image()))

        val bytes = printer.received()
        val text = String(bytes, Charsets.ISO_8859_1)
        val head = "! U1 getvar \"device.languages\"\r\n! U1 getvar \"media.type\"\r\n" +
            "! U1 JOURNAL\r\n! U1 SETFF 25 2.5\r\n! U1 SET-TOF 0\r\n! 0 200 200 195 1\r\nCG 49 195 0 0 "
        assertTrue(text, text.startsWith(head))
        // The CG data is 9555 raw binary bytes, not hex, between the head and the trailer.
        assertEquals(head.length + 9555 + "\r\nFORM\r\nPRINT\r\n".length, bytes.size)
        assertTrue(text.endsWith("\r\nFORM\r\nPRINT\r\n"))
        // The first data byte covers columns 0..7, all black, so all of its bits are set.
        assertEquals(0xFF, bytes[head.length].toInt() and 0xFF)
    }

    @Test
    fun failuresAreReported() {
        // No connection gives the connect error without opening anything.
        assertEquals(listOf("-Please connect printer. #3___"), print(null, info("png", 1), image()))
        val conn = TcpConnection("127.0.0.1", printer.port)
        conn.open()
        // A doc extension with no file is refused as the wrong type.
        assertEquals(listOf("-Please select correct file type. [#H115]"), print(conn, info("doc", 1), null))
        // With epl reported, the job fails with a message ending in [#Z100].
        printer.set("device.languages", "epl")
        assertTrue(print(conn, info("png", 1), image()).single().run { startsWith("-") && endsWith("[#Z100]") })
        conn.close()
    }
}
