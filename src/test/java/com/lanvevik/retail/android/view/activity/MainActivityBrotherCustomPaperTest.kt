/*
 * Drives the Brother custom paper dialogs under Robolectric and checks what they store and how a
 * print job reads it back. start seeds one AppControl row for a Brother RJ_4040, builds
 * MainActivity, moves to the Print configuration page and waits for the custom setting button to
 * show. resetDatabase runs both before and after each test: it clears the process-wide printer
 * selection and drops the AppDatabase singleton. saveCustomPaper walks the button, the paper-kind
 * list and the size dialog. The tests then read the default SharedPreferences and the
 * CustomPaperInfo that PdfPrintNoDialog builds from them.
 */
package com.lanvevik.retail.android.view.activity

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatSpinner
import androidx.preference.PreferenceManager
import com.brother.ptouch.sdk.CustomPaperInfo
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.printer.brother.PdfPrintNoDialog
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/**
 * The Brother custom paper dialogs, opened from the Print configuration page of the main screen
 * (started directly: it sits behind the licence gate) with a Brother RJ printer connected.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityBrotherCustomPaperTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * These are getters, not stored values, so each use picks up whichever AppDatabase singleton
     * exists after resetDatabase has replaced it.
     */
    private val db get() = AppDatabase.getInstance(app)
    private val preferences get() = PreferenceManager.getDefaultSharedPreferences(app)
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        resetDatabase()
        // The maker and model here are what make the custom setting button appear. The second test
        // later swaps the model to a QL one through the DAO.
        db.appControlDao().insertAppControl(AppControlEntity(1, 0, true, false, 0, "Brother", "RJ_4040", "", "", "127.0.0.1", "9100", "",
            "", false, false, 1, true, "", 0, "", false, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "15", false, 100, 100, false, "", false))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 1 is the Print configuration page. The button only becomes visible after
        // asynchronous work, so start polls for it instead of asserting at once.
        activity.movePageTo(1)
        waitFor("custom setting shown") { customSettingButton().visibility == View.VISIBLE }
    }

    @After
    fun resetDatabase() {
        // The connected printer becomes the process-wide selected one; later tests start with none.
        selectedPrinter = "No Printer Connected"
        selectedManufacturer = ""
        // Reads the private static singleton field by reflection. The instance is closed before it
        // is nulled so its connection is released, and the next getInstance call opens a new one.
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    /**
     * Runs the tasks queued so far on the main looper so that posted UI work takes effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Polls up to 400 times with 50 ms sleeps, about 20 s plus idle time. Work finishing off
        // the main thread needs real time, not just looper idling.
        repeat(400) {
            idle()
            if (condition()) return
            Thread.sleep(50)
        }
        // Fails with the given description so a timeout names the condition that never held.
        fail("never: $what")
    }

    private fun customSettingButton() = activity.findViewById<Button>(R.id.printer_config_select_brother_printer_custom_setting_button)

    /** Opens paper kind [item] (roll, mark roll, die cut), picks [mm] per spinner id and saves. */
    private fun saveCustomPaper(item: Int, vararg mm: Pair<Int, Int>): Dialog {
        customSettingButton().performClick()
        idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item)
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        for ((id, value) in mm) {
            val spinner = dialog.findViewById<AppCompatSpinner>(id)
            // Picks the first position whose item equals the Int. The spinners hold Int values, so
            // first throws if a size is not offered, failing the test there.
            spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == value })
        }
        dialog.findViewById<Button>(R.id.save_button).performClick()
        idle()
        // The dialog is returned so callers can check whether saving closed it (accepted) or left
        // it showing (refused).
        return dialog
    }

    @Test
    fun savedDieCutPaperIsShownAndReachesTheBrotherJob() {
        val dialog = saveCustomPaper(2, R.id.spinner_paper_width to 62, R.id.spinner_paper_height to 29,
            R.id.spinner_paper_left_margin to 2, R.id.spinner_paper_pitch to 32)

        // The dialog closing is the sign that these sizes were accepted.
        assertFalse(dialog.isShowing)
        assertEquals("DIE_CUT", preferences.getString("customPaperType", ""))
        assertEquals("62", preferences.getString("customPaperTapeWidth", ""))
        assertEquals("32", preferences.getString("customPaperLabelPitch", ""))
        // The display name combines the kind with width x height, here 62 x 29.
        assertEquals("Die Cut 62 x 29 mm", preferences.getString("customSetting", ""))
        // The button text updates asynchronously after the save, so the test waits for it.
        waitFor("name on the button") { customSettingButton().text == "Die Cut 62 x 29 mm" }

        // getPreferences builds mPrinterInfo from the stored preferences, and the !! fails the
        // test if it was not built.
        val info = PdfPrintNoDialog(app).apply { getPreferences() }.mPrinterInfo!!.customPaperInfo
        assertEquals(CustomPaperInfo.PaperKind.DIECUT, info.paperKind)
        // The stored strings come back as floats, for example "62" becomes 62f.
        assertEquals(62f, info.tapeWidth)
        assertEquals(29f, info.tapeLength)
        assertEquals(2f, info.leftMargin)
        assertEquals(32f, info.labelPitch)

        // Opened again, the dialog starts at the stored sizes.
        customSettingButton().performClick()
        idle()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        idle()
        // The reopened dialog preselects the stored width, which the spinner yields as the Int 62.
        assertEquals(62, ShadowDialog.getLatestDialog().findViewById<AppCompatSpinner>(R.id.spinner_paper_width).selectedItem)
    }

    @Test
    fun sizesThatDoNotFitAreRefusedWithAToast() {
        // Margins of 10 + 10 = 20 equal the width of 20 and are not narrower, so the save is
        // refused.
        val roll = saveCustomPaper(0, R.id.spinner_paper_width to 20, R.id.spinner_paper_left_margin to 10,
            R.id.spinner_paper_right_margin to 10)
        assertTrue(roll.isShowing)
        assertEquals("The left and right margins must be narrower than the paper width.", ShadowToast.getTextOfLatestToast())

        // The mark spans 8 to 8 + 3 = 11, past the height of 10.
        val markRoll = saveCustomPaper(1, R.id.spinner_paper_height to 10, R.id.spinner_paper_mark_position to 8,
            R.id.spinner_paper_mark_height to 3)
        assertTrue(markRoll.isShowing)
        assertEquals("The mark must lie within the paper height.", ShadowToast.getTextOfLatestToast())

        // A pitch of 39 is shorter than the label height of 40.
        val dieCut = saveCustomPaper(2, R.id.spinner_paper_height to 40, R.id.spinner_paper_pitch to 39)
        assertTrue(dieCut.isShowing)
        assertEquals("The label pitch must not be shorter than the label height.", ShadowToast.getTextOfLatestToast())
        // None of the three refused saves stored a paper type.
        assertEquals("", preferences.getString("customPaperType", ""))

        // A roll that fits is kept, but a QL printer prints without custom paper.
        saveCustomPaper(0, R.id.spinner_paper_width to 58)
        // A width of 58 with no margins fits, so it is stored and read back as 58f.
        assertEquals(58f, PdfPrintNoDialog(app).apply { getPreferences() }.mPrinterInfo!!.customPaperInfo.tapeWidth)
        db.appControlDao().updateAppControl_Bluetooth(false, true, 0, "Brother", "QL_820NWB", "", "")
        // After the model switch, the same stored preferences give no CustomPaperInfo at all.
        assertNull(PdfPrintNoDialog(app).apply { getPreferences() }.mPrinterInfo!!.customPaperInfo)
    }
}
