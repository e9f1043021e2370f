/*
 * Exercises the Epson label SDK's discovery and status calls against an EpsonPrinterStandIn on a
 * loopback port: probe by address, probe by printer ID, a status read while paper is out, and a
 * network search pointed at that one address.
 */
package com.lanvevik.retail.android.print

import com.epson.ijprinter.esclabelsdk.EPSLabelPrinter
import com.epson.ijprinter.esclabelsdk.EPSLabelPrinterDiscovery
import com.epson.ijprinter.esclabelsdk.EPSLabelPrinterStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.printer.EpsonPrinterStandIn

/** The Epson SDK's Java layer over the native stand-in, as the Wi-Fi page and the settings page use it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EpsonSdkTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each test gets its own printer, closed in stop, and the address is built from the port it
     * reports.
     */
    private val printer = EpsonPrinterStandIn(0)
    private val address = "127.0.0.1:${printer.port}"

    @After
    fun stop() = printer.close()

    @Test
    fun probeAndStatusReadThePrinter() {
        // Set before probing, so requestStatus below reports the paper-out state.
        printer.paperOut = true
        val found = EPSLabelPrinterDiscovery(context).probeByAddress(address)!!
        assertEquals(listOf("CW-C4000", address, "X5E7000123"), listOf(found.modelName, found.location, found.serialNumber))
        // The model info asset gives the defaults; copies are always 1.
        assertEquals(1, found.defaultPrintSettings[EPSLabelPrinter.KEY_COPIES])
        val status = found.requestStatus()
        assertEquals(EPSLabelPrinterStatus.PRINTER_STATE_PAPER_OUT_ERROR, status.state)
        assertEquals(listOf(80, 60, 40, 20, 90), status.supplyLevels.map { it.supplyLevel })
        // The ID finds the same printer, and a wrong serial finds none.
        assertEquals(address, EPSLabelPrinterDiscovery(context).probeByPrinterID(found.printerID)!!.location)
        assertNull(EPSLabelPrinterDiscovery(context).probeByPrinterID(found.printerID.replace("X5E", "Y5E")))
    }

    @Test
    fun networkDiscoveryListsThePrinterThatAnswers() {
        // The search is pointed at the printer's address through this property, and the finally
        // clears it so later tests in the same JVM search as usual.
        System.setProperty("epson.search", address)
        val lists = ArrayList<List<String>>()
        try {
            EPSLabelPrinterDiscovery(context).start(EPSLabelPrinterDiscovery.CONNECTION_TYPE_NETWORK, { list -> lists.add(list.map { it.location }) }, 1500)
        } finally {
            System.clearProperty("epson.search")
        }
        // Exactly one callback, listing one printer, within the 1500 ms passed to start; start has
        // returned by this point.
        assertEquals(listOf(listOf(address)), lists)
    }
}
