package com.lanvevik.retail.android.view.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.domain.CustomWifiDevice
import com.lanvevik.retail.android.resetAppDatabase
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RestStandIn
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.serveBluetooth
import com.lanvevik.retail.android.ui.StepperString
import com.lanvevik.retail.android.view.dialog.ManualConnectDialog
import com.lanvevik.retail.android.waitFor
import com.lanvevik.retail.android.waitForTasks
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
import org.robolectric.shadows.ShadowDialog
import stubs.printer.BrotherPrinterStandIn
import stubs.printer.SiiPrinterStandIn
import stubs.printer.ZebraPrinterStandIn
import java.io.File

/** B2, E1: the Print page's Print button sends the picked image or PDF to the connected printer of each brand. */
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
        activity.appControlRx = control
        started(activity)
        return activity.print(name, pages)
    }

    /** Picks [name] (a PDF of [pages] pages of 2 x 1 in, or an 80 x 40 black image), taps Print and returns the snackbar's text. */
    private fun MainActivity.print(name: String, pages: Int): String {
        val file = File(cacheDir, name)
        if (name.endsWith(".pdf")) writePdf(file, *Array(pages) { 144 to 72 })
        else {
            val bmp = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888)
            bmp.eraseColor(Color.BLACK)
            file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        _uri = Uri.fromFile(file)
        val button = findViewById<Button>(R.id.print_print_button)
        button.performClick()
        assertTrue("the print result", waitForTasks { button.isEnabled && findViewById<TextView>(R.id.snackbar_text) != null })
        return findViewById<TextView>(R.id.snackbar_text).text.toString()
    }

    /**
     * The main screen as the sign-in leaves it (the first AppControl row, [copies] copies of labels.pdf, and the
     * printer settings of it@northwind.example downloaded from the REST stand-in), once [connect] has connected a
     * printer and the page size of its model is set: prints a 2-page PDF and returns the snackbar's text.
     */
    private fun connectAndPrintPdf(copies: Int = 1, connect: (MainActivity) -> Unit): String {
        resetAppDatabase()
        RestStandIn.dir
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        db.appControlDao().insertAppControl(AppControlEntity(1, 0, false, true, 0, "", "", "", "", "", "", "labels.pdf", "./labels.pdf",
            false, false, copies, true, "", 0, "", true, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "15", false, 100, 100, false, "", false))
        RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java).getUserSettingEnterprise("it@northwind.example")
            .blockingFirst().forEach { db.utilitiesDao().insertUtilities(it.copy(id = 0, value = "")) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        connect(activity)
        // the main looper does not idle while a connected printer's steppers spin
        assertTrue("the connected printer's page size", waitForTasks { activity.appControlRx?.run { isConnected && pageSize.isNotEmpty() } == true })
        return activity.print("labels.pdf", 2)
    }

    private fun pairedPeer(mac: String, name: String) = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac).also {
        shadowOf(it).setName(name)
        shadowOf(it).setBondState(BluetoothDevice.BOND_BONDED)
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
    fun pdfPagesPrintOnAWifiZebraAtTheAccountsPageSize() {
        val result = connectAndPrintPdf { activity ->
            // a model with no page sizes in the account connects all the same
            activity.connectWifi(CustomWifiDevice("Zebra Technologies", "ZQ630", "", "127.0.0.1", "${printer.port}", "", true, false, 0))
            assertTrue("the first connect", waitForTasks { activity.connectedWifiPrinter?.printerModel == "ZQ630" })
            activity.connectWifi(CustomWifiDevice("Zebra Technologies", "ZQ520", "", "127.0.0.1", "${printer.port}", "", true, false, 0))
        }
        assertEquals("Printing was completed.", result)
        // ZQ520's largest size, 4 in: two 2 x 1 in pages at 812 x 406 dots, 102 bytes a row, each a label of blank rows.
        val text = zebraReceived()
        val labels = Regex("\\^XA\\^FO0,0\\^GFA,41412,41412,102,([^^]*)\\^XZ").findAll(text).map { it.groupValues[1] }.toList()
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
    fun brotherSdkGetsEachCopyOfEachPdfPageAtTheAccountsPageSize() {
        val brother = BrotherPrinterStandIn('4', '9')
        serveBluetooth { i, o -> brother.serve(i, o) }
        val result = connectAndPrintPdf(2) { it.connectBluetooth(CustomBluetoothDevice(pairedPeer(mac, "Brother QL-810W"), "Brother", "QL_810W", "", true, false, false, 0)) }
        assertEquals("Printing was completed.", result)
        // 2 pages x 2 copies, each at QL_810W's 2.40 in and 300 dpi: 768 dots, 96 bytes a row
        assertTrue("4 pages", waitForTasks { brother.received().count { it == 0x1a.toByte() } == 4 })
        assertEquals(4 * 384, Regex("g\u0000\u0060").findAll(String(brother.received(), Charsets.ISO_8859_1)).count())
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
    fun honeywellGetsLinePrintImagesOfEachPdfPage() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        serveBluetooth { i, o -> printer.serve(i, o) }
        val result = connectAndPrintPdf { it.connectBluetooth(CustomBluetoothDevice(pairedPeer(mac, "Honeywell RP4"), "Honeywell", "RP4", "", true, false, false, 0)) }
        assertEquals("Printing was completed.", result)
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
    fun sewooSetOnTheBluetoothPageGetsEachPdfPageAtTheAccountsPageSize() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // another address than sewooGetsRasterImages': the app's Sewoo port keeps its link to the same printer
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(pairedPeer("00:11:22:33:44:41", "LK-P41")))
        serveBluetooth { i, o -> printer.serve(i, o) }
        val result = connectAndPrintPdf { activity ->
            // the Bluetooth page's manual setting lists the account's brands and models; the row then connects as one
            activity.movePageFromMainToSub(0)
            val row = { activity.findViewById<RecyclerView>(R.id.paired_bluetooth_recyclerview)?.findViewHolderForAdapterPosition(0)?.itemView }
            assertTrue(waitForTasks { row() != null })
            row()!!.findViewById<View>(R.id.cell_paired_printer_manual_connect).performClick()
            assertTrue(waitForTasks { ShadowDialog.getLatestDialog() is ManualConnectDialog })
            val dialog = ShadowDialog.getLatestDialog()
            for ((id, value) in listOf(R.id.manufacturerStepper to "Sewoo", R.id.modelStepper to "LK-P41")) {
                val stepper = dialog.findViewById<StepperString>(id)
                // a tap on its plus (its right end), once drawn
                repeat(10) {
                    if (stepper._value == value) return@repeat
                    stepper.draw(Canvas(Bitmap.createBitmap(stepper.width, stepper.height, Bitmap.Config.ARGB_8888)))
                    stepper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stepper.width - 5f, 5f, 0))
                    stepper.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stepper.width - 5f, 5f, 0))
                }
            }
            dialog.findViewById<Button>(R.id.saveButton).performClick()
            assertTrue(waitForTasks { activity.findViewById<TextView>(R.id.cell_paired_printer_printer_model)?.text == "Printer Model: LK-P41" })
            row()!!.performClick()
            assertTrue(waitForTasks { ShadowDialog.getLatestDialog() is AlertDialog })
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
        assertEquals("Printing was completed.", result)
        // LK-P41's largest size, 4 in: each page 812 dots wide, 102 bytes a row
        assertEquals(2, zebraReceived().split("\u001dv0\u0000f\u0000").size - 1)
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
            val result = connectAndPrintPdf(2) { it.connectBluetooth(CustomBluetoothDevice(pairedPeer(mac, "MP-A40"), "Seiko", "MP-A40", "", true, false, false, 0)) }
            assertEquals("Printing was completed.", result)
            // 2 pages x 2 copies at the account's 4 in, 203 dpi: GS v 0, 102 bytes a row, 406 rows (over the SDK's 16384 bytes a write)
            assertEquals(4, String(sii.received(), Charsets.ISO_8859_1).split("\u001dv0\u0000f\u0000\u0096\u0001").size - 1)
        }
    }
}
