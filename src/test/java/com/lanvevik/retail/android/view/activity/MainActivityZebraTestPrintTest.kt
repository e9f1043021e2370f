package com.lanvevik.retail.android.view.activity

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zebra.sdk.comm.TcpConnection
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.printer.ZebraPrinterStandIn

/** B7: Zebra test print and configuration label, held back while the printer reports a problem. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityZebraTestPrintTest {
    private val printer = ZebraPrinterStandIn(0, null)
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun stop() = printer.close()

    private fun texts(v: View): List<String> =
        if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())

    private fun waitFor(what: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return what()
    }

    private fun received() = String(printer.received(), Charsets.ISO_8859_1)

    @Test
    fun testPrintAndConfigurationLabel() {
        activity.connZebra = TcpConnection("127.0.0.1", printer.port).apply { open() }
        activity.testPrint("Zebra Technologies", "ZQ520")
        assertTrue(received(), waitFor { received().endsWith("~HS\r\n^XA^FO30,30^A0N,30,30^FDZQ520^FS^XZ") })

        printer.set("media.status", "out")
        activity.printConfiguration()
        assertTrue(waitFor { texts(activity.window.decorView).contains("Printer Paper out.") })
        assertFalse(received().contains("~WC"))

        printer.set("media.status", "ok")
        activity.printConfiguration()
        assertTrue(waitFor { received().endsWith("~HS\r\n~WC") })
    }

    @Test
    fun honeywellPrTestPrintNeedsTheLinePrintService() {
        activity.testPrint("Honeywell", "PR3")
        assertTrue(waitFor { texts(activity.window.decorView).any { it.startsWith("Print Service is not available.") } })
    }
}
