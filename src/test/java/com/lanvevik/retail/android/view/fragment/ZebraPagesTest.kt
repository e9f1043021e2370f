/*
 * Tests the Zebra settings page and the manual command page against an in-process printer on
 * loopback. The mainScreen helper stores a connected Wi-Fi AppControl row and a catalogue of
 * setting rows, then builds the activity and gives it a TcpConnection to that printer. The tests
 * then open a page and wait on the page's row list, the printer's received bytes or its stored
 * values. Every test starts with a fresh database and closes the printer afterwards.
 */
package com.lanvevik.retail.android.view.fragment

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.ui.StepperCallback
import com.lanvevik.retail.android.view.activity.MainActivity
import com.zebra.sdk.comm.TcpConnection
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock
import stubs.printer.ZebraPrinterStandIn
import java.net.InetSocketAddress
import java.net.Socket
import java.time.Duration

/** The Zebra settings and manual command pages, against the Zebra printer stand-in. */
@RunWith(RobolectricTestRunner::class)
class ZebraPagesTest {
    private val printer = ZebraPrinterStandIn(0, null)

    @After
    fun stop() = printer.close()

    // getInstance keeps one database per process; each test gets a fresh file.
    @Before
    fun freshDatabase() = AppDatabase::class.java.getDeclaredField("instance").run { isAccessible = true; set(null, null) }

    /**
     * Like a plain polling wait, but each round first moves Robolectric's clock on by tick ms, so
     * delayed posts fall due. With tick 0 the clock stays put. Up to 20 s are allowed, with 20 ms
     * of sleep per round.
     */
    private fun waitFor(tick: Long = 0, what: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20000
        while (!what() && System.currentTimeMillis() < deadline) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(tick))
            // bounded: the print configuration page keeps posting work while AppControl changes
            repeat(200) { if (!shadowOf(Looper.getMainLooper()).isIdle) shadowOf(Looper.getMainLooper()).runOneTask() }
            Thread.sleep(20)
        }
        return what()
    }

    /** The main screen with a connected Wi-Fi Zebra printer whose settings catalogue holds [rows]. */
    private fun mainScreen(vararg rows: UtilitiesEntity): MainActivity {
        val db = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
        // The rows are written before the activity is built, so the activity starts with a
        // connected printer and its catalogue already stored.
        db.appControlDao().insertAppControl(AppControlEntity(1, 0, false, false, 0, "", "", "", "", "", "", "", "", false, false, 1,
            true, "", 0, "", true, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "", false, 100, 100, false, "", false))
        db.appControlDao().updateAppControl_Wifi(false, true, "Zebra Technologies", "ZQ520", "ZQ520", "127.0.0.1", "${printer.port}", "")
        rows.forEach { db.utilitiesDao().insertUtilities(it) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Replaces the activity's connection with one to this test's printer before the pages use
        // it.
        activity.connZebra = TcpConnection("127.0.0.1", printer.port)
        assertTrue(waitFor { activity.appControlRx != null })
        return activity
    }

    /**
     * single throws unless exactly one settings fragment is present after the move.
     */
    private fun MainActivity.zebraSettingsPage(): SettingZebraFragment {
        movePageTo(2)
        return supportFragmentManager.fragments.filterIsInstance<SettingZebraFragment>().single()
    }

    private fun row(index: Int, title: String, command: String) =
        UtilitiesEntity(0, index, "Zebra Technologies", "ZQ520", "Zebra", title, action9 = true, command = command)

    @Test
    fun readsSettingsAndWritesFriendlyName() {
        val activity = mainScreen(row(1, "Friendly Name", "device.friendly_name"), row(2, "Resolution", "head.resolution.in_dpi"))
        val fragment = activity.zebraSettingsPage()
        // Values follow the catalogue index: the friendly name first, then the resolution of 203.
        assertTrue(waitFor { fragment.arrayListPrinterSetting.map { it.value } == listOf("ZQ520-STANDIN", "203") })
        val notice = fragment.requireView().findViewById<View>(R.id.printer_setting_no_connection)
        assertEquals(View.GONE, notice.visibility)
        // a second opening reads the printer again and replaces the rows
        activity.movePageTo(0)
        activity.movePageTo(2)
        // Splitting on the command yields 3 parts once the command has been sent twice, which
        // means the second opening also read the printer.
        assertTrue(waitFor { String(printer.received()).split("head.resolution.in_dpi").size == 3 })
        Thread.sleep(500)
        waitFor { shadowOf(Looper.getMainLooper()).isIdle }
        // After the second reading settles, there are still 2 rows; appended rows would have made
        // 4.
        assertEquals(2, fragment.arrayListPrinterSetting.size)

        val list = fragment.requireView().findViewById<RecyclerView>(R.id.printer_setting_recyclerview)
        assertTrue(waitFor { list.childCount > 0 })
        // Row 0 is Friendly Name, whose action9 button opens the text dialog.
        list.getChildAt(0).findViewById<Button>(R.id.cell_printer_setting_action_9).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // the dialog's box holds the text field first
        ((shadowOf(dialog).view as ViewGroup).getChildAt(0) as EditText).setText("SHELF-7")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertTrue(waitFor { activity.bRebootRequired })
        // The new name is read directly from the printer, as well as from the page's row.
        assertEquals("SHELF-7", printer.get("device.friendly_name"))
        assertEquals("SHELF-7", fragment.arrayListPrinterSetting[0].value)
        // a reboot-requiring change leads to the manual command page
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sub_container).visibility)

        activity.disconnect()
        // A disconnect both shows the notice and clears the rows.
        assertTrue(waitFor { notice.visibility == View.VISIBLE && fragment.arrayListPrinterSetting.isEmpty() })
        // opened again and refreshed after the disconnect, the page still says no printer is connected
        val appControl = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).appControlDao()
        assertTrue(waitFor { !appControl.getAppControlPlain()!!.isConnected })
        activity.movePageTo(0)
        activity.movePageTo(2)
        fragment.onRefresh()
        Thread.sleep(1000)
        waitFor { shadowOf(Looper.getMainLooper()).isIdle }
        assertEquals(View.VISIBLE, notice.visibility)
        // With no connection, only the no-connection notice shows; the empty-list notice stays
        // hidden.
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.printer_setting_no_items).visibility)
        assertTrue(fragment.arrayListPrinterSetting.isEmpty())
    }

    @Test
    fun aPrinterThatIsGoneEndsARowRefreshAndAReloadWithTheOverlayHidden() {
        val activity = mainScreen(UtilitiesEntity(0, 1, "Zebra Technologies", "ZQ520", "Zebra", "Darkness", action4 = true, command = "print.tone"))
        val fragment = activity.zebraSettingsPage()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.printer_setting_recyclerview)
        assertTrue(waitFor { list.childCount > 0 })
        val overlay = fragment.requireView().findViewById<View>(R.id.zebra_setting_progress_layout)
        val notice = fragment.requireView().findViewById<View>(R.id.printer_setting_no_connection)
        // True while the window's FLAG_NOT_TOUCHABLE bit is clear, that is, while the window
        // accepts touches.
        val touchable = { activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0 }
        // The printer is switched off: nothing listens at the address the connection now has.
        Socket().use { held ->
            held.bind(InetSocketAddress("127.0.0.1", 0))
            activity.connZebra!!.close()
            activity.connZebra = TcpConnection("127.0.0.1", held.localPort)

            // Row 0's action4 button makes the page refresh the row from the printer, which can no
            // longer be reached.
            list.getChildAt(0).findViewById<ImageButton>(R.id.cell_printer_setting_action_4).performClick()
            // runs right after the overlay is shown, long before it could be hidden again
            var shown: Int? = null
            Handler(Looper.getMainLooper()).post { shown = overlay.visibility }
            // the overlay goes half a second after the give-up, so the clock is moved on meanwhile
            assertTrue(waitFor(tick = 100) { shown != null && overlay.visibility == View.GONE && touchable() })
            assertEquals(View.VISIBLE, shown)

            // opened again, the page cannot reach the printer: it says so, and the overlay goes
            activity.movePageTo(0)
            activity.movePageTo(2)
            assertTrue(waitFor { notice.visibility == View.VISIBLE })
            // The clock is moved on again, because the overlay is hidden after a delay here too.
            assertTrue(waitFor(tick = 100) { overlay.visibility == View.GONE })
        }
    }

    @Test
    fun batteryLevelWithADecimalIsShownInItsBracket() {
        // Set before the activity starts, so the first reading returns a value with a decimal and
        // a percent sign.
        printer.set("power.percent_full", "85.5%")
        val activity = mainScreen(UtilitiesEntity(0, 1, "Zebra Technologies", "ZQ520", "Zebra", "Battery", action5 = true, command = "power.percent_full"))
        val fragment = activity.zebraSettingsPage()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.printer_setting_recyclerview)
        assertTrue(waitFor { fragment.arrayListPrinterSetting.map { it.value } == listOf("85.5") })
        // The row's value 85.5 is shown on the button as the 80% step, not as the raw number.
        assertTrue(waitFor { list.getChildAt(0)?.findViewById<TextView>(R.id.cell_printer_setting_action_5)?.text == "80%" })
    }

    @Test
    fun aStepperTapShowsTheValueThePrinterReadsBack() {
        val activity = mainScreen(UtilitiesEntity(0, 1, "Zebra Technologies", "ZQ520", "Zebra", "Darkness", action1 = true, command = "print.tone"))
        val fragment = activity.zebraSettingsPage()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.printer_setting_recyclerview)
        val stepper = { list.getChildAt(0)?.findViewById<StepperCallback>(R.id.cell_printer_setting_action_1) }
        // The stepper starts at the printer's value of 10.
        assertTrue(waitFor { stepper()?._value == 10 })
        // a tap on plus, at the stepper's right end (its touch areas are set when it is drawn)
        stepper()!!.run {
            draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
                // A down and an up 5 px from the right edge at half the height form a single tap
                // on the plus side.
                dispatchTouchEvent(MotionEvent.obtain(0, 0, action, width - 5f, height / 2f, 0))
        }
        assertTrue(waitFor { printer.get("print.tone") == "11" })
        // The displayed value follows the value read back from the printer, which arrives only
        // after the clock is moved on.
        assertTrue(waitFor(tick = 100) { stepper()?._value == 11 })
    }

    @Test
    fun aResolutionThatIsNoPlainNumberStillFillsTheList() {
        // A value with a unit is set before the activity starts, so the first reading returns it.
        printer.set("head.resolution.in_dpi", "203 dpi")
        val activity = mainScreen(row(1, "Resolution", "head.resolution.in_dpi"), row(2, "Friendly Name", "device.friendly_name"))
        val fragment = activity.zebraSettingsPage()
        // Both rows still appear in catalogue order, with the resolution kept as the printer wrote
        // it.
        assertTrue(waitFor { fragment.arrayListPrinterSetting.map { it.value } == listOf("203 dpi", "ZQ520-STANDIN") })
    }

    @Test
    fun aRefreshBeforeThePrinterSettingsHaveLoadedDoesNothing() {
        // No AppControl row is stored here, so appControlRx stays null.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = activity.zebraSettingsPage()
        assertEquals(null, activity.appControlRx)
        fragment.onRefresh()
        // The refresh returns without starting, so the swipe spinner is not left running.
        assertEquals(false, fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_layout_paired).isRefreshing)
    }

    @Test
    fun manualCommandPageListsAllSettingsAndSetsOne() {
        // A last-login row is stored before the page opens.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).accountsDao().insertLastLogin(LastLoginEntity("a@b.c", "CODE", 1, 10L, 5L))
        val activity = mainScreen()
        activity.movePageFromMainToSub(2)
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is SendManualCommandFragment && it.view != null } })
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SendManualCommandFragment>().single()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.send_manual_command_recyclerview)
        assertTrue(waitFor { list.childCount > 0 })
        // Row 0's action7 button is Get All Commands.
        list.getChildAt(0).findViewById<Button>(R.id.cell_printer_setting_action_7).performClick()

        // "Get All Commands" asks for allcv; every "Name:" line becomes a row
        val rows = fragment.arrayListSendManualCommand
        // the page adds rows while the test reads them: a read that meets an add is tried again
        assertTrue(waitFor { runCatching { rows.any { it.title == "print.tone" } && rows.any { it.title == "media.type" } }.getOrDefault(false) })
        // the page reads the listing until the printer has been silent for 5 s (the request goes out twice)
        assertTrue(waitFor { String(printer.received()).split("getvar \"allcv\"").size == 3 })
        // Sleeping longer than the 5 s silence lets the listing finish, so the rows stop changing
        // before a position is taken.
        Thread.sleep(6000)
        val position = rows.indexOfFirst { it.title == "print.tone" }
        // Scrolling binds the row, so its view holder can be found below.
        list.scrollToPosition(position)
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(position) != null })
        // The action6 button of the print.tone row opens a dialog for a new value.
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<Button>(R.id.cell_printer_setting_action_6).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        ((shadowOf(dialog).view as ViewGroup).getChildAt(0) as EditText).setText("12")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The value 12 is checked on the printer itself before the row is checked.
        assertTrue(waitFor { printer.get("print.tone") == "12" })
        // the value is read back off the main thread, so the row shows it a moment later
        assertTrue(waitFor { rows[position].value == "12" })
    }
}
