/*
 * Robolectric tests of MainActivity's pages, pickers and print configuration. Before each test,
 * start() closes and clears the Room singleton, resets the process-wide printer selection, writes
 * one AppControl row with id 1 and builds a fresh activity. After each test the singleton is
 * cleared again. Tests act through clicks, dialog items and faked activity results, then check the
 * stored row, the broadcasts sent and the views. Saves and loads reach the row and the views only
 * later, so waitFor keeps draining the main looper and sleeping until a condition holds or about
 * twenty seconds pass.
 */
package com.lanvevik.retail.android.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.writePdf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The main screen started directly (it sits behind the licence gate), with its pages as the app
 * joins them.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A getter, so every use asks Robolectric for the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Looked up on every use, so once resetDatabase nulls the singleton field, the next access
     * goes through getInstance again instead of keeping a closed instance.
     */
    private val db get() = AppDatabase.getInstance(app)
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        // Runs first, so the row below is written through a newly opened database and not through
        // an instance left by an earlier test in the same process.
        resetDatabase()
        selectedPrinter = "No Printer Connected" // the process-wide selection, left by other tests
        // Cleared along with the printer so that neither carries over between tests.
        selectedManufacturer = ""
        // The one control row that every test starts from; the helpers and assertions below read
        // it back through getAppControlPlain.
        db.appControlDao().insertAppControl(AppControlEntity(1, 0, false, true, 0, "", "", "", "", "", "", "", "", false, false, 1,
            true, "", 0, "", true, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "15", false, 100, 100, false, "", false))
        // setup() drives the activity through create, start and resume; the idle that follows runs
        // what those steps posted to the main looper.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
    }

    @After
    fun resetDatabase() {
        // The singleton lives in a private static field named instance; reflection closes whatever
        // it holds and sets it to null. start() calls this first, so it runs both before and after
        // every test.
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    /**
     * The main looper is paused under Robolectric, so posted work runs only when a test drains it
     * here.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Up to 400 rounds of idle, check and a 50 ms sleep, about 20 seconds, before the test fails
     * with the given label. Checking after each idle lets results posted back to the main thread
     * reach the views first.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(400) {
            idle()
            if (condition()) return
            Thread.sleep(50)
        }
        fail("never: $what")
    }

    /**
     * The !! makes a missing row fail the test at once instead of returning null.
     */
    private fun row() = db.appControlDao().getAppControlPlain()!!

    /**
     * Actions of every broadcast the application has sent, oldest first, so last() is the newest
     * page change.
     */
    private fun broadcasts() = shadowOf(app).broadcastIntents.map { it.action }

    /**
     * Opens the target chooser and picks list item [item] (0 for a PDF, 1 for an image in these
     * tests). It then answers the activity that choice started for a result with RESULT_OK and
     * [data]. If the choice started nothing, nextStartedActivityForResult is null and the test
     * throws.
     */
    private fun pickDocument(item: Int, data: Intent) {
        activity.findViewById<Button>(R.id.print_select_target_button).performClick()
        idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
    }

    @Test
    fun printerTypeDialogLeadsToSubPageAndBackReturnsToTheMainPage() {
        assertEquals("Print", activity.binding.mainToolbar.title)
        assertEquals("No Printer Connected", activity.binding.mainToolbar.subtitle)
        // Starting on the Print page has already sent the first page's broadcast.
        assertTrue(broadcasts().contains(ACTION_PAGE_1))

        activity.findViewById<Button>(R.id.print_select_printer_button).performClick()
        idle()
        // Item 1 of the printer type list opens the sub pager at index 1, titled Wi-Fi.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        idle()
        assertEquals(View.GONE, activity.binding.mainContainer.visibility)
        assertEquals(View.VISIBLE, activity.binding.subContainer.visibility)
        assertEquals(1, activity.binding.subContainer.currentItem)
        assertEquals("Wi-Fi", activity.binding.subToolbar.title)
        assertEquals(ACTION_PAGE_SUB_1, broadcasts().last())

        // Back from a sub page swaps the containers back and leaves the main pager on Print.
        activity.onBackPressed()
        assertEquals(View.VISIBLE, activity.binding.mainContainer.visibility)
        assertEquals(View.GONE, activity.binding.subContainer.visibility)
        assertEquals(0, activity.binding.mainContainer.currentItem)

        // A main page other than Print goes back to Print; on Print, back keeps the screen.
        activity.binding.mainToolbar.menu.performIdentifierAction(1, 0)
        // Menu item id 1 moves the main pager to its second page, announced as ACTION_PAGE_2, just
        // as index 6 is announced as ACTION_PAGE_7 below.
        assertEquals(ACTION_PAGE_2, broadcasts().last())
        activity.onBackPressed()
        assertEquals(0, activity.binding.mainContainer.currentItem)
        activity.onBackPressed()
        // A second back on Print leaves the activity running.
        assertFalse(activity.isFinishing)
    }

    @Test
    fun pickedImageIsCopiedAndBecomesThePrintTarget() {
        // Three raw bytes, not a decodable image; only the copy and the stored name are checked.
        val picked = File(app.filesDir, "label.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        pickDocument(1, Intent().setData(Uri.fromFile(picked)))

        waitFor("target saved") { row().targetName == "label.png" }
        // The stored path is relative, and the cache copy keeps the picked file's name and bytes.
        assertEquals("./label.png", row().targetPath)
        assertEquals(listOf<Byte>(1, 2, 3), File(activity.cacheDir, "label.png").readBytes().toList())
        waitFor("preview broadcast") { broadcasts().contains(ACTION_OPEN_INTERNAL_IMAGE) }
        // Names of up to 18 characters lose their first two.
        waitFor("target shown") { activity.findViewById<Button>(R.id.print_select_target_button).text == "...bel.png" }
    }

    @Test
    fun pickedImageIsResizedForItsPreviewWhenOnlyTheBottomMarginIsTrimmed() {
        // Resize is on with no page size set, so the preview takes the default 2-inch width at 203 dpi.
        db.appControlDao().updateAppControl_RemoveBottomMargin(10)
        // A blank 200 x 100 bitmap saved as PNG, so any other preview width below comes from
        // resizing.
        val picked = File(app.filesDir, "label.png")
        picked.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        pickDocument(1, Intent().setData(Uri.fromFile(picked)))

        // Polls the drawable because the resized bitmap arrives later; the expected 390 differs
        // from the source width of 200.
        waitFor("preview shown") { (activity.findViewById<ImageView>(R.id.preview_image_view).drawable as? BitmapDrawable)?.bitmap?.width == 390 }
    }

    @Test
    fun pickedPdfIsPreviewedPageByPage() {
        // Two pages of 144 x 72 and 72 x 288 points: the first preview is twice as wide as high,
        // the second four times as high as wide.
        pickDocument(0, Intent().setData(Uri.fromFile(writePdf(File(app.filesDir, "labels.pdf"), 144 to 72, 72 to 288))))

        val next = activity.findViewById<Button>(R.id.next)
        // The next button turns on only once the first page is rendered and a second page exists.
        waitFor("first page shown") { activity.findViewById<Button>(R.id.print_select_target_button).text == "...bels.pdf" && next.isEnabled }
        fun preview() = (activity.findViewById<ImageView>(R.id.preview_image_view).drawable as BitmapDrawable).bitmap
        // Integer division, so a 2:1 page gives 2 whatever scale the preview uses.
        assertEquals(2, preview().width / preview().height)
        next.performClick()
        // The page counter is one-based.
        assertEquals("2", activity.findViewById<TextView>(R.id.current_page).text.toString())
        assertEquals(4, preview().height / preview().width)
        // On the last page, next is disabled.
        assertFalse(next.isEnabled)
        // a tall page's preview leaves the Print, Select printer and Select file buttons on screen
        idle()
        // getGlobalVisibleRect returns false for a view that is wholly clipped or off screen, so
        // each button must keep some visible area.
        for (id in intArrayOf(R.id.print_print_button, R.id.print_select_printer_button, R.id.print_select_target_button)) {
            assertTrue(activity.findViewById<View>(id).getGlobalVisibleRect(Rect()))
        }
    }

    @Test
    fun unreadableDocumentClearsTheTarget() {
        // A previous target is stored first so that clearing it can be seen.
        db.appControlDao().updateAppControl_PrintTarget("old.pdf", "./old.pdf")

        // This file is never written, so opening it fails.
        pickDocument(0, Intent().setData(Uri.fromFile(File(app.filesDir, "missing.pdf"))))

        waitFor("target cleared") { row().targetName == "" }
        // No descriptor is kept for the failed document.
        assertEquals(null, activity.parcelFileDescriptor)
        assertFalse(broadcasts().contains(ACTION_OPEN_INTERNAL_PDF))
    }

    @Test
    fun pdfPageSelectionOpensFromPrintPageSavesRisingPagesAndCloses() {
        // The selection button on the Print page moves the main pager to index 6.
        activity.findViewById<Button>(R.id.pdf_page_selection_on).performClick()
        idle()
        assertEquals(6, activity.binding.mainContainer.currentItem)
        assertEquals(ACTION_PAGE_7, broadcasts().last())

        val pages = activity.findViewById<EditText>(R.id.pdf_page_selection_edittext)
        // The descending range is typed first; only the ascending entry that follows is awaited in
        // the stored row.
        pages.setText("3-1")
        pages.setText("1-3, 5")
        waitFor("pages saved") { row().pdfPageSelection == "1-3, 5" }

        // Closing the selection page returns the pager to Print at index 0.
        activity.findViewById<View>(R.id.pdf_page_selection_close_button).performClick()
        idle()
        assertEquals(0, activity.binding.mainContainer.currentItem)
    }

    @Test
    fun printConfigurationSavesSwitchesAndOnlyValidInjectedZpl() {
        // Index 1 is the printer configuration page; with no printer selected, its button reads "N
        // / A".
        activity.movePageTo(1)
        waitFor("settings shown") { activity.findViewById<Button>(R.id.printer_config_select_printer_button).text == "N / A" }
        // Let the AppControl emissions of the start settle: each one sets the switches again.
        repeat(10) { Thread.sleep(50); idle() }
        // A click toggles the switch, and the wait checks that the stored flag turns on.
        activity.findViewById<SwitchCompat>(R.id.printer_config_auto_print_switch).performClick()
        waitFor("auto print saved") { row().isAutoPrint }

        activity.findViewById<View>(R.id.printer_config_injecting_zpl_code_button).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Without its leading caret the code is rejected: a toast appears and the dialog stays
        // open.
        dialog.findViewById<EditText>(R.id.tenth_edit_text).setText("XA")
        dialog.findViewById<Button>(R.id.saveButton).performClick()
        idle()
        assertEquals("Please check the ZPL code format.", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        // A code starting with ^XA passes; it is stored and then shown on the page.
        dialog.findViewById<EditText>(R.id.tenth_edit_text).setText("^XA^MNN")
        dialog.findViewById<Button>(R.id.saveButton).performClick()
        waitFor("zpl saved") { row().injectingZplCode == "^XA^MNN" }
        waitFor("zpl shown") {
            activity.findViewById<TextView>(R.id.printer_config_injecting_zpl_code).text.toString() == "^XA^MNN"
        }
    }

    @Test
    fun printConfigurationKeepsTheStoredLabelSizeWhenOpened() {
        // Width and height are stored before a second activity is built, so that activity reads
        // them when it starts.
        db.appControlDao().updateAppControl_FixedLabelWidth(400)
        db.appControlDao().updateAppControl_FixedLabelHeight(600)
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.movePageTo(1)
        waitFor("settings shown") { activity.findViewById<Button>(R.id.printer_config_select_printer_button).text == "N / A" }
        repeat(10) { Thread.sleep(50); idle() }
        // Opening the page and letting its emissions settle must leave the stored size as written.
        assertEquals(400 to 600, row().fixedLabelWidth to row().fixedLabelHeight)
    }

    @Test
    fun printConfigurationControlsScrollIntoViewAndCopiesStepUp() {
        activity.movePageTo(1)
        waitFor("settings shown") { activity.findViewById<Button>(R.id.printer_config_select_printer_button).text == "N / A" }
        repeat(10) { Thread.sleep(50); idle() }
        // Each control is asked to scroll on screen at once (immediate = true) and must then have
        // height and a visible area. The resource entry name labels the control that fails.
        for (id in intArrayOf(R.id.printer_config_rotation, R.id.printer_config_select_page_size_button,
                R.id.printer_config_remove_bottom_margin, R.id.printer_config_injecting_zpl_code_button, R.id.printer_config_number_of_copies)) {
            val view = activity.findViewById<View>(id)
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            idle()
            assertTrue(activity.resources.getResourceEntryName(id), view.height > 0 && view.getGlobalVisibleRect(Rect()))
        }
        // a tap on the copies stepper's plus (its right end), once drawn
        val copies = activity.findViewById<View>(R.id.printer_config_number_of_copies)
        copies.draw(Canvas(Bitmap.createBitmap(copies.width, copies.height, Bitmap.Config.ARGB_8888)))
        // 10 px in from the right edge and 10 px from the top, which lands on the plus end.
        val x = copies.width - 10f
        // A down and an up at the same point make one tap; the stored count must reach 2.
        copies.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10f, 0))
        copies.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 10f, 0))
        waitFor("two copies saved") { row().numberOfcopies == 2 }
    }
}
