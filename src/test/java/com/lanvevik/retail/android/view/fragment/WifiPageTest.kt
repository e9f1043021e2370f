/*
 * Drives the Wi-Fi printers page end to end against three in-process printers. It covers a manual
 * add that the page completes by querying the printer, a connect that is stored in AppControl and
 * shown in both toolbars, a print of a PNG and later of a two-page PDF, a disconnect confirmed
 * through a dialog, a discovery round, and a close that uploads the saved printers. The steps
 * share one activity, one database and one RecyclerView, so each step relies on the state the
 * previous step left behind. Search addresses reach the app through system properties that are set
 * before the activity starts and cleared after the test.
 */
package com.lanvevik.retail.android.view.fragment

import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RestStandIn
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.writePdf
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.printer.BrotherPrinterStandIn
import stubs.printer.EpsonPrinterStandIn
import stubs.printer.ZebraPrinterStandIn

/**
 * The Wi-Fi printers page, against the Zebra printer stand-in (discovery on UDP 4201 of loopback), the Brother one
 * (TCP 9100 and the SNMP search on 127.0.0.2) and the Epson one; B2/B8 on the printers it connects.
 */
@RunWith(RobolectricTestRunner::class)
class WifiPageTest {
    private val printer = ZebraPrinterStandIn(0, null)
    private val brother = BrotherPrinterStandIn('4', '9')
    private val epson = EpsonPrinterStandIn(0)

    @After
    fun stop() {
        // Closes all three printers and clears both search properties, so no port or address
        // carries over into another test.
        listOf(printer, brother, epson).forEach { it.close() }
        listOf("brother.search", "epson.search").forEach { System.clearProperty(it) }
    }

    @Before
    fun freshDatabase() = AppDatabase::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

    /**
     * Polls the condition for up to 20 s. Each round runs at most 200 pending main-looper tasks
     * and then sleeps 20 ms, which lets background threads make progress. The condition is
     * evaluated once more at the end, so the result matches the final state.
     */
    private fun waitFor(what: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20000
        while (!what() && System.currentTimeMillis() < deadline) {
            repeat(200) { if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() }
            Thread.sleep(20)
        }
        return what()
    }

    @Test
    fun addsDiscoversConnectsDisconnectsAndRegistersWifiPrinters() {
        RestStandIn.dir
        printer.answerDiscovery(4201)
        System.setProperty("brother.search", "127.0.0.2:${brother.listen("127.0.0.2", 0)}")
        System.setProperty("epson.search", "127.0.0.1:${epson.port}")
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        // the settings of it@northwind.example as sign-in downloads them, and 2 copies
        RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java).getUserSettingEnterprise("it@northwind.example")
            .blockingFirst().forEach { db.utilitiesDao().insertUtilities(it.copy(id = 0, value = "")) }
        db.appControlDao().insertAppControl(AppControlEntity(1, 0, false, false, 0, "", "", "", "", "", "", "", "", false, false, 2,
            true, "", 0, "", true, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "", false, 100, 100, false, "", false))
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.movePageFromMainToSub(1)
        val pages = { activity.supportFragmentManager.fragments.filterIsInstance<WifiFragment>() }
        assertTrue(waitFor { pages().isNotEmpty() && activity.appControlRx != null })
        val page = pages().single()

        // manual add: Zebra at the stand-in's address; the page asks the printer itself (raw UDP discovery)
        page.requireView().findViewById<Button>(R.id.button_wifi_manual_add).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The brand is chosen first and the looper is idled, so the dialog can update its fields
        // before the address and port are typed in.
        dialog.findViewById<Spinner>(R.id.dialog_manual_add_spinner_brand_3).setSelection(1)
        shadowOf(Looper.getMainLooper()).idle()
        dialog.findViewById<EditText>(R.id.dialog_manual_add_seventh_edit_text).setText("127.0.0.1")
        dialog.findViewById<EditText>(R.id.dialog_manual_add_twelfth_edit_text).setText("${printer.port}")
        dialog.findViewById<Button>(R.id.dialog_manual_add_twelfth_save_button).performClick()
        // The test types only the address and port; the model ZQ520 can only come from the
        // printer's own answer.
        assertTrue(waitFor { page.arrayListWifiPrinter!!.value!!.any { it.port == "${printer.port}" && it.printerModel == "ZQ520" } })

        // connect: a tap on the row's Connect button, which the row takes
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view_wifi)
        assertTrue(waitFor { list.childCount > 0 })
        // The manually added row is the only one so far, so it sits at index 0.
        list.getChildAt(0).findViewById<Button>(R.id.cell_wifi_printer_connect).performClick()
        // Reads the stored row afresh on every call, so each wait sees the database as it is at
        // that moment.
        val appControl = { db.appControlDao().getAppControlPlain()!! }
        assertTrue(waitFor { appControl().run { isConnected && !isBluetooth && ip == "127.0.0.1" && port == "${printer.port}" } })
        assertTrue(waitFor { activity.connectedWifiPrinter?.ipAddress == "127.0.0.1" })
        val toolbars = { listOf(activity.binding.mainToolbar.subtitle, activity.binding.subToolbar.subtitle).map { it.toString() } }
        // Both the main and the sub toolbar subtitles must show the model before the connect
        // counts as complete.
        assertTrue(waitFor { toolbars() == listOf("ZQ520", "ZQ520") })

        // the connected printer: its settings page reads it, and an image picked on the Print page prints on it
        activity.movePageTo(2)
        val settings = activity.supportFragmentManager.fragments.filterIsInstance<SettingZebraFragment>().single()
        assertTrue(waitFor { settings.arrayListPrinterSetting.any { it.value == "ZQ520-STANDIN" } })
        val image = File(activity.cacheDir, "label.png")
        // Writes an 80 by 40 PNG into the cache directory, which becomes the print target below.
        Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, image.outputStream())
        activity._uri = Uri.fromFile(image)
        db.appControlDao().updateAppControl_PrintTarget("label.png", image.path)
        // The activity learns of the new target through appControlRx, so the test waits for it
        // before opening the Print page.
        assertTrue(waitFor { activity.appControlRx!!.targetName == "label.png" })
        activity.movePageTo(0)
        // leaving the settings page closes the link; the job opens it again
        assertTrue(waitFor { activity.connZebra?.isConnected == false })
        activity.findViewById<Button>(R.id.print_print_button).performClick()
        val button = activity.findViewById<Button>(R.id.print_print_button)
        // The button is re-enabled and the snackbar appears only when the job ends, so both are
        // awaited before its text is checked.
        assertTrue(waitFor { button.isEnabled && activity.findViewById<TextView>(R.id.snackbar_text) != null })
        assertEquals("Printing was completed.", activity.findViewById<TextView>(R.id.snackbar_text)?.text)
        // The received bytes contain a ^GFA graphic field, which shows the picked image reached
        // this printer.
        assertTrue(String(printer.received()).contains("^GFA,"))
        // Returns to the Wi-Fi page, whose list and row views are used again below.
        activity.movePageFromMainToSub(1)

        // disconnect
        list.getChildAt(0).findViewById<Button>(R.id.cell_wifi_printer_disconnect).performClick()
        // Re-reads the latest dialog on every call, because the confirmation appears
        // asynchronously.
        val question = { ShadowDialog.getLatestDialog() as? AlertDialog }
        assertTrue(waitFor { question()?.isShowing == true })
        question()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { !appControl().isConnected && activity.connectedWifiPrinter == null })
        // After the disconnect, both subtitles fall back to the no-printer text.
        assertEquals(listOf("No Printer Connected", "No Printer Connected"), toolbars())

        // Start discovery lists the Brother and Epson stand-ins beside the Zebra one; the Brother row connects with
        // the account's page sizes of its model, and a 2-page PDF x 2 copies reaches it as 4 pages
        page.requireView().findViewById<Button>(R.id.button_wifi_start_discovery).performClick()
        val found = { page.arrayListWifiPrinter!!.value!!.map { "${it.manufacturer} ${it.printerModel}" }.toSet() }
        // findViewHolderForAdapterPosition returns null until the row is laid out, so the lambda
        // yields null until the Brother row can be clicked.
        val brotherRow = { list.findViewHolderForAdapterPosition(page.arrayListWifiPrinter!!.value!!.indexOfFirst { it.manufacturer == "Brother" })?.itemView }
        // The comparison is on a set, so it needs exactly these three makers and models and
        // ignores the order of the rows.
        assertTrue(waitFor { found() == setOf("Zebra Technologies ZQ520", "Brother QL_810W", "Epson CW-C4000") && brotherRow() != null })
        brotherRow()!!.performClick()
        // pageSizeList comes from the account settings downloaded at the start, filtered to this
        // model.
        assertTrue(waitFor { activity.appControlRx!!.run { isConnected && ip == "127.0.0.2" && pageSizeList == "1|2|2.40" && pageSize.isNotEmpty() } })
        val pdf = writePdf(File(activity.cacheDir, "labels.pdf"), 144 to 72, 144 to 144)
        activity._uri = Uri.fromFile(pdf)
        db.appControlDao().updateAppControl_PrintTarget("labels.pdf", pdf.path)
        assertTrue(waitFor { activity.appControlRx!!.targetName == "labels.pdf" })
        activity.movePageTo(0)
        button.performClick()
        // Each printed page adds one 0x1a byte, so 2 pages times 2 copies gives 4.
        assertTrue(waitFor { brother.received().count { it == 0x1a.toByte() } == 4 })
        // at QL_810W's 2.40 in and 300 dpi: 768 dots, 96 bytes a row; 384 and 768 rows a page
        assertEquals(2 * (384 + 768), Regex("g\u0000\u0060").findAll(String(brother.received(), Charsets.ISO_8859_1)).count())
        assertTrue(waitFor { button.isEnabled && activity.findViewById<TextView>(R.id.snackbar_text)?.text == "Printing was completed." })
        activity.movePageFromMainToSub(1)

        // close: the saved printers reach the server (SET_PRINTER)
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, "wifi-page-test")
        page.requireView().findViewById<Button>(R.id.button_wifi_close).performClick()
        val store = File(RestStandIn.dir, "store.properties")
        // The store is a Properties file, so the key's colons appear as \: and the value's tab as
        // \t, written here with doubled backslashes.
        assertTrue(waitFor { store.exists() && store.readText().contains("wifi-page-test.00\\:07\\:4d\\:00\\:00\\:01=Zebra Technologies\\tZQ520") })
    }
}
