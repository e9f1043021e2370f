/*
 * Tests MainActivity's test print for Zebra, Honeywell and Seiko models, and the Zebra
 * configuration label. Zebra output goes over a Zebra SDK TcpConnection to a printer object
 * listening on a local port. Bluetooth printers are reached through links opened by
 * serveBluetooth, whose handler records what each link carries. connected writes an AppControl row
 * and sets the activity's appControlRx to it, while connectBluetooth goes through the activity's
 * own connectBluetooth and waits for the new MAC. JUnit builds a new instance per test, so each
 * test gets its own printer and activity from the property initialisers.
 */
package com.lanvevik.retail.android.view.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.serveBluetooth
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.zebra.sdk.comm.TcpConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.printer.SiiPrinterStandIn
import stubs.printer.ZebraPrinterStandIn
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.ServerSocket

/** The test print of each brand, and the Zebra configuration label, held back while the printer reports a problem. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityZebraTestPrintTest {
    /**
     * Made per test instance; its port feeds the TCP connection, and stop() closes it.
     */
    private val printer = ZebraPrinterStandIn(0, null)
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun stop() = printer.close()

    /**
     * Collects the text of every TextView in the tree, buttons included, by recursing into each
     * ViewGroup; used to find messages shown in the activity's window.
     */
    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    /**
     * Drains the main looper every 20 ms for at most 20 seconds and returns the final check
     * instead of failing, so callers can attach their own message.
     */
    private fun waitFor(what: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return what()
    }

    /**
     * ISO-8859-1 maps each byte to one char, so the received bytes compare one for one.
     */
    private fun received() = String(printer.received(), Charsets.ISO_8859_1)

    @Test
    fun testPrintAndConfigurationLabel() {
        activity.connZebra = TcpConnection("127.0.0.1", printer.port).apply { open() }
        activity.testPrint("Zebra Technologies", "ZQ520")
        // The printer gets the ~HS status query first, then the label naming the model. received()
        // is the assertion message, so a failure shows what arrived.
        assertTrue(received(), waitFor { received().endsWith("~HS\r\n^XA^FO30,30^A0N,30,30^FDZQ520^FS^XZ") })

        // With media reported out, the configuration label is held back: the message appears and
        // no ~WC is sent.
        printer.set("media.status", "out")
        activity.printConfiguration()
        assertTrue(waitFor { texts(activity.window.decorView).contains("Printer Paper out.") })
        assertFalse(received().contains("~WC"))

        printer.set("media.status", "ok")
        activity.printConfiguration()
        // Once media is ok, the same call sends the status query followed by ~WC.
        assertTrue(waitFor { received().endsWith("~HS\r\n~WC") })
    }

    @Test
    fun honeywellPrTestPrintNeedsTheLinePrintService() {
        activity.testPrint("Honeywell", "PR3")
        // With no link set up, the PR3 test print shows a message starting with this text.
        assertTrue(waitFor { texts(activity.window.decorView).any { it.startsWith("Print Service is not available.") } })
    }

    /** The printer [maker] [model] is the connected one, over Bluetooth to [mac] or TCP to 127.0.0.1:[port]. */
    private fun connected(maker: String, model: String, mac: String, port: Int) {
        // Row id 1 for [maker] and [model]; the fourth argument is true only when a MAC is given.
        val control = AppControlEntity(1, 0, true, mac != "", 0, maker, model, "", mac, "127.0.0.1", "$port", "", "",
            false, false, 1, true, "2", 203, "1|2", false, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "", false, 0, 0, false, "", false)
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).appControlDao().insertAppControl(control)
        // The activity's in-memory copy is set to the same row so that it matches the stored one.
        activity.appControlRx = control
    }

    /** The paired printer [maker] [model] at [mac] is connected from the main screen. */
    private fun connectBluetooth(maker: String, model: String, mac: String) {
        // The device is marked bonded through its shadow, so the activity sees it as paired.
        val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac).also { shadowOf(it).setBondState(BluetoothDevice.BOND_BONDED) }
        activity.connectBluetooth(CustomBluetoothDevice(device, maker, model, "", true, false, false, 0L))
        // The connection counts as done once the activity's control copy carries the new MAC.
        assertTrue(waitFor { activity.appControlRx?.macAddress == mac })
    }

    @Test
    fun honeywellTestPrintGoesToTheConnectedPrinter() {
        // one added on the Wi-Fi page has no link
        connected("Honeywell", "RP4", "", 9100)
        activity.testPrint("Honeywell", "RP4")
        // The TCP-only RP4 row ends in a connection failure message.
        assertTrue(waitFor { texts(activity.window.decorView).contains("Connection failed. Please try again.") })

        // each printer gets what the link that its test print opened carries
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val rp4 = ByteArrayOutputStream()
        // The handler copies everything the next Bluetooth link carries into rp4.
        serveBluetooth { input, _ -> input.copyTo(rp4) }
        connectBluetooth("Honeywell", "RP4", "00:11:22:33:44:88")
        activity.testPrint("Honeywell", "RP4")
        assertTrue(waitFor { rp4.toString("ISO-8859-1") == "\u001bEZ{}{LP}RP4\r\n\r\n" })
        val mf4te = ByteArrayOutputStream()
        serveBluetooth { input, _ -> input.copyTo(mf4te) }
        connectBluetooth("Honeywell", "MF4te", "00:11:22:33:44:89")
        activity.testPrint("Honeywell", "MF4te")
        assertTrue(waitFor { mf4te.toString("ISO-8859-1") == "\u001bEZ{}{LP}MF4te\r\n\r\n" })
        // The MF4te print left rp4 unchanged, so each test print went only to its own link.
        assertEquals("\u001bEZ{}{LP}RP4\r\n\r\n", rp4.toString("ISO-8859-1"))
    }

    @Test
    fun seikoTestPrintGoesThroughTheSdk() {
        val config = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "PrinterManager.config")
        // no printer on the data port
        config.writeText("DATAPORT=${ServerSocket(0).use { it.localPort }}\nDISCOVERYADDRESS=127.0.0.1\n")
        connected("Seiko", "MP-A40", "", 9100)
        activity.testPrint("Seiko", "MP-A40")
        assertTrue(waitFor { texts(activity.window.decorView).contains("Connection failed. Please try again.") })

        // each one paired over Bluetooth gets its own test print, a second one of a kind connected after the first too
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // Two of each model, each with its own MAC.
        val printers = listOf("MP-A40" to "00:11:22:33:44:99", "MP-A40" to "00:11:22:33:44:9A",
            "MP-B20" to "00:11:22:33:44:9B", "MP-B20" to "00:11:22:33:44:9C")
        // For each entry, a new SII printer object serves the next Bluetooth link before that
        // device is connected and given its test print.
        val sii = printers.map { (model, mac) ->
            SiiPrinterStandIn(0, 0).also { sii ->
                serveBluetooth { input, output -> sii.serve(input, output) }
                connectBluetooth("Seiko", model, mac)
                activity.testPrint("Seiko", model)
                assertTrue(mac, waitFor { String(sii.received(), Charsets.ISO_8859_1).endsWith("$model\n\n\n") })
            }
        }
        // Splitting on the three-newline ending counts prints: "MP-A40\n\n\n" splits into two
        // parts, which is one print. Each printer must have exactly one, and is then closed.
        sii.forEach { assertEquals(1, String(it.received(), Charsets.ISO_8859_1).split("\n\n\n").size - 1); it.close() }
    }
}
