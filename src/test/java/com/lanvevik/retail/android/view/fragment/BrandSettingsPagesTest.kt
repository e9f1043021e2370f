/*
 * Drives the printer settings pages of MainActivity for one paired printer. connect() writes the
 * AppControl and utilities rows, bonds the device on the shadow adapter, builds and connects the
 * activity, and returns the page fragment of the requested type. Tests move to that page and, with
 * waitForTasks, wait for its settings list and for the no-connection view to hide. They then
 * change a row through the stepper or a button and check the bytes written to links served by
 * serveBluetooth. The database is reset before each test and the top-level printer selection after
 * each.
 */
package com.lanvevik.retail.android.view.fragment

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.domain.SelectedPrinterInfo
import com.lanvevik.retail.android.printer.brother.PdfPrintNoDialog
import com.lanvevik.retail.android.resetAppDatabase
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.serveBluetooth
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.view.activity.selectedManufacturer
import com.lanvevik.retail.android.view.activity.selectedPrinter
import com.lanvevik.retail.android.waitForTasks
import java.io.ByteArrayOutputStream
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
import stubs.printer.BrotherPrinterStandIn

/**
 * The Brother, Seiko, Honeywell and Sewoo settings pages (main pages 3, 4, 5 and 7) of the main screen, for a
 * paired printer connected over Bluetooth (served by serveBluetooth).
 */
@RunWith(RobolectricTestRunner::class)
class BrandSettingsPagesTest {
    private val context = RuntimeEnvironment.getApplication()
    private val mac = "00:11:22:33:44:55"
    /**
     * A getter, so each use asks for the default adapter of the test now running.
     */
    private val adapter get() = BluetoothAdapter.getDefaultAdapter()

    @Before
    fun freshDatabase() = resetAppDatabase()

    @After
    fun noPrinterSelected() {
        // Top-level state that connecting a printer sets; reset so the next test starts with no
        // printer selected.
        selectedPrinter = "No Printer Connected"
        selectedManufacturer = ""
    }

    /**
     * The main screen, on which the paired printer [maker] [model] is connected (its page sizes among the utilities
     * rows, as sign-in downloads them); its settings page [T].
     */
    private inline fun <reified T : Fragment> connect(maker: String, model: String): Pair<MainActivity, T> {
        val db = AppDatabase.getInstance(context)
        // Written before the activity is built, so its first observation of appControlRx already
        // finds this row.
        db.appControlDao().insertAppControl(AppControlEntity(1, 0, false, false, 0, "", "", "", "", "", "", "", "",
            false, false, 1, true, "", 0, "", true, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "", false, 100, 100, false, "", false))
        db.utilitiesDao().insertUtilities(UtilitiesEntity(0, 1, maker, model, "PS", "Page Size", value = "2x1", itemValues = "2x1|4x6"))
        // The adapter is enabled and the shared address bonded before the activity starts.
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice(mac).also { shadowOf(it).setBondState(BluetoothDevice.BOND_BONDED) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the activity has observed the AppControl row before connecting.
        assertTrue(waitForTasks { activity.appControlRx != null })
        activity.connectBluetooth(CustomBluetoothDevice(device, maker, model, "", true, false, false, 0L))
        // The reified type picks the page fragment, and single() fails unless exactly one is
        // present.
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** What the app writes to the printer's Bluetooth links that it opens from now on. */
    private fun received() = ByteArrayOutputStream().also { out ->
        serveBluetooth { input, _ -> runCatching { while (true) input.read().let { b -> if (b < 0) return@serveBluetooth; synchronized(out) { out.write(b) } } } }
    }

    /** The user taps the right arrow of the stepper of row [position] of [list] (its next value). */
    private fun tapNext(list: RecyclerView, position: Int) {
        // Scrolled first, since a view holder exists only for a row that has been laid out.
        list.scrollToPosition(position)
        assertTrue(waitForTasks { list.findViewHolderForAdapterPosition(position) != null })
        val stepper = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.cell_printer_setting_action_10)
        // its arrows' touch regions come from its last drawing, as on the screen
        stepper.draw(Canvas(Bitmap.createBitmap(stepper.width, stepper.height, Bitmap.Config.ARGB_8888)))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down then up at 10 px from the right edge and at half the height, inside the
            // stepper's right arrow.
            stepper.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, stepper.width - 10f, stepper.height / 2f, 0))
        }
    }

    /**
     * ISO-8859-1 maps each byte to one character, so the expected strings compare byte for byte;
     * locked because the handler thread writes meanwhile.
     */
    private fun ByteArrayOutputStream.text() = synchronized(this) { toString("ISO-8859-1") }

    @Test
    fun brotherPageListsTheModelsSettingsAndAutoCutReachesThePrinter() {
        val (activity, page) = connect<SettingBrotherFragment>("Brother", "QL_810W")
        activity.movePageTo(3)
        val noConnection = page.requireView().findViewById<View>(R.id.printer_setting_no_connection)
        // Rows are read only once the list is loaded and the page shows the printer as connected.
        assertTrue(waitForTasks { page.arrayListPrinterSetting.any { it.command == "autoCut" } && noConnection.visibility == View.GONE })
        // a QL printer gets the DK label sizes
        assertTrue(page.arrayListPrinterSetting.single { it.command == "paperSize" }.subTitle1.contains("DK"))
        val row = page.arrayListPrinterSetting.indexOfFirst { it.command == "autoCut" }
        // Auto cut starts off, and one tap on the stepper's next arrow turns it on.
        assertEquals("false", page.arrayListPrinterSetting[row].value)
        tapNext(page.requireView().findViewById(R.id.printer_setting_recyclerview), row)
        assertTrue(waitForTasks { page.arrayListPrinterSetting[row].value == "true" })

        // the next Brother job carries auto cut (ESC i M 0x40)
        val printer = BrotherPrinterStandIn('4', '9')
        serveBluetooth { i, o -> printer.serve(i, o) }
        // getPreferences runs before the bitmap and the print, so the job picks up the setting
        // changed above.
        val job = PdfPrintNoDialog(context).apply { setBluetoothAdapter(adapter); getPreferences() }
        job.setBitmap(Bitmap.createBitmap(390, 195, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) })
        assertEquals("Success", job.doPrint())
        // Waits until the last byte the printer got is 0x1a, then searches all received bytes for
        // the auto cut sequence.
        assertTrue(waitForTasks { printer.received().last() == 0x1a.toByte() })
        assertTrue(String(printer.received(), Charsets.ISO_8859_1).contains("\u001biM\u0040"))
    }

    @Test
    fun seikoPageSaysTheConnectedPrinterHasNoSettings() {
        val (activity, page) = connect<SettingSeikoFragment>("Seiko", "MP-B20")
        activity.movePageTo(4)
        val view = page.requireView()
        // This model has no settings, so the no-item view shows while the no-connection view stays
        // hidden.
        assertTrue(waitForTasks { view.findViewById<View>(R.id.printer_setting_no_item).visibility == View.VISIBLE })
        assertEquals(View.GONE, view.findViewById<View>(R.id.printer_setting_no_connection).visibility)
    }

    @Test
    fun honeywellPageSendsTheTappedInputMode() {
        // Registered before connect, so every link the page opens is captured from its first byte.
        val received = received()
        val (activity, page) = connect<SettingHoneywellFragment>("Honeywell", "RP4")
        activity.movePageTo(5)
        // Six rows for this model, listed only once the printer is connected.
        assertTrue(waitForTasks { page.arrayListPrinterSetting.size == 6 && page.binding.printerSettingNoConnection.visibility == View.GONE })
        val list = page.binding.printerSettingRecyclerview
        list.scrollToPosition(3)
        assertTrue(waitForTasks { list.findViewHolderForAdapterPosition(3) != null })
        assertEquals("ZPL Mode", page.arrayListPrinterSetting[3].title)
        list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<Button>(R.id.cell_printer_setting_action_6).performClick()
        // the page waits 5 s on the open link before it writes
        assertTrue(waitForTasks { received.text() == "\u0002KcEM3" })
    }

    @Test
    fun sewooPageKeepsTheMediaTypeThatTheNextPrintFeedsBy() {
        val received = received()
        val (activity, page) = connect<SettingSewooFragment>("Sewoo", "LK-P30")
        // The activity opens its own port for this model, which must be connected before the page
        // lists its row.
        assertTrue(waitForTasks { activity.connSewoo?.isConnected == true })
        // the page lists its row while the Sewoo port is connected
        activity.movePageTo(7)
        assertTrue(waitForTasks { page.arrayListPrinterSetting.singleOrNull()?.value == "journal" && page.binding.printerSettingNoConnection.visibility == View.GONE })
        tapNext(page.binding.printerSettingRecyclerview, 0)
        // One tap on the next arrow moves the media type from journal to label_bar.
        assertTrue(waitForTasks { page.arrayListPrinterSetting[0].value == "label_bar" })

        // a label is fed to the next label's top (GS FF)
        val info = SelectedPrinterInfo(false, "Sewoo", "LK-P30", true, true, mac, "", "", "png",
            0, 0, 203, "2", "2", true, false, false, 1, "", 0, 0, 0, false, 0, 0, false, false, "")
        // Prints an 8 by 1 black bitmap through the activity's open port, after the media type has
        // changed.
        activity.connSewoo!!.print(Bitmap.createBitmap(8, 1, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }, info, context)
        // Exact equality: the raster and the feed are the only bytes written, in this order.
        assertTrue(waitForTasks { received.text() == "\u001dv0\u0000\u0001\u0000\u0001\u0000\u00ff\u001d\u000c" })
    }
}
