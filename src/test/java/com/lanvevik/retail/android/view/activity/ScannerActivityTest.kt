/*
 * Tests ScannerActivity, the ZPL template editor, with a Zebra AppControl row pointing over TCP at
 * a printer object on a local port. Files are supplied by answering the activity's pick request
 * with a text file's URI. Templates are saved and loaded through dialogs, variables are filled
 * through another dialog, and labels are printed. received() drops everything before the first
 * ^XA, so assertions see only label code. idleUntil drains the main looper until its condition
 * holds or 20 seconds pass, then asserts it.
 */
package com.lanvevik.retail.android.view.activity

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.domain.ZplCode
import com.lanvevik.retail.android.restful.RestStandIn
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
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
import stubs.printer.ZebraPrinterStandIn
import java.io.File

/** The ZPL template editor, with the Zebra printer stand-in connected over TCP. */
@RunWith(RobolectricTestRunner::class)
class ScannerActivityTest {
    private val printer = ZebraPrinterStandIn(0, null)
    private val db get() = AppDatabase.getInstance(RuntimeEnvironment.getApplication())
    private lateinit var activity: ScannerActivity

    @Before
    fun setUp() {
        // Only read; the value is discarded.
        RestStandIn.dir
        // Clears every table so that no template from another test shows in the load list.
        db.clearAllTables()
        // The row's port string is this test's printer port.
        db.appControlDao().insertAppControl(AppControlEntity(1, 0, true, false, 0, "Zebra Technologies", "ZQ520", "", "",
            "127.0.0.1", "${printer.port}", "", "", false, false, 1, true, "2", 203, "1|2", false, false, 0, 0, false, 0,
            "", "", 0, "", "", 0, 0, "", false, 0, 0, false, "", false))
        activity = Robolectric.buildActivity(ScannerActivity::class.java).setup().get()
    }

    @After
    fun stop() = printer.close()

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The assertion comes after the loop, so a timeout fails here.
        assertTrue(condition())
    }

    private fun pick(button: View, text: String) {
        button.performClick()
        // The same cache file is rewritten on each pick.
        val file = File(activity.cacheDir, "picked.txt").apply { writeText(text) }
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK,
            Intent().setData(Uri.fromFile(file)))
    }

    private fun clickRow(recycler: RecyclerView) {
        // Rows bind only after layout, so this waits for the first holder before clicking it.
        idleUntil { recycler.findViewHolderForAdapterPosition(0) != null }
        recycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    }

    // The label, after the printer's language query
    private fun received() = String(printer.received(), Charsets.ISO_8859_1).let { it.substring(it.indexOf("^XA").coerceAtLeast(0)) }

    @Test
    fun templateIsSavedLoadedFilledAndPrinted() {
        val menu = activity.binding.bottomMenuLayout
        activity.binding.menuButtonOpen.performClick()
        // A three-line template whose one placeholder is _var_1_.
        pick(activity.binding.loadZplFileButton, "^XA\n^FO50,50^A0N,30,30^FD_var_1_^FS\n^XZ\n")
        // The preview image's answer closes the menu.
        idleUntil { menu.visibility == View.GONE && activity.arrayListZplCode.size == 3 }

        activity.binding.saveButton.performClick()
        val save = ShadowDialog.getLatestDialog()
        save.findViewById<EditText>(R.id.dialog_template_sixth).setText("Price label")
        save.findViewById<Button>(R.id.dialog_template_ninth_save_button).performClick()
        // The stored template list must hold exactly the one saved name.
        idleUntil { db.zplDao().getAllZplPlain().map { it.name } == listOf("Price label") }

        activity.binding.menuButtonOpen.performClick()
        activity.binding.loadButton.performClick()
        val load = ShadowDialog.getLatestDialog()
        // The first row is selected before the load button is pressed.
        clickRow(load.findViewById(R.id.dialog_template_fifth_recycler_view))
        load.findViewById<Button>(R.id.dialog_template_eighth_load_button).performClick()
        idleUntil { menu.visibility == View.GONE }

        activity.binding.variableButton.performClick()
        clickRow(activity.binding.variableRecyclerView)
        val variable: Dialog = ShadowDialog.getLatestDialog()
        // 4.99 is the value for the template's only variable.
        variable.findViewById<EditText>(R.id.dialog_template_fifth).setText("4.99")
        variable.findViewById<Button>(R.id.dialog_template_seventh_save_button).performClick()

        activity.binding.printButton.performClick()
        idleUntil { received().endsWith("^XZ") }
        // The printed label is the three lines joined without newlines, with 4.99 in place of
        // _var_1_.
        assertEquals("^XA^FO50,50^A0N,30,30^FD4.99^FS^XZ", received())
    }

    @Test
    fun excelRowsPrintOneLabelEach() {
        pick(activity.binding.loadZplFileButton, "^XA^FD_var_1_/_var_2_^FS^XZ")
        idleUntil { activity.arrayListZplCode.size == 1 }
        // Two comma-separated rows with a blank line between them; the space after "Tea," does not
        // reach the label.
        pick(activity.binding.loadExcelButton, "Tea, 1.99\n\nCake,2.49\n")
        // The blank line gives no row, so there are two items.
        idleUntil { activity.templateExcelAdapter.itemCount == 2 }
        activity.binding.printExcelButton.performClick()
        // Two labels end in ^XZ, so splitting gives three parts, the last one empty.
        idleUntil { received().split("^XZ").size == 3 }
        assertEquals("^XA^FDTea/1.99^FS^XZ^XA^FDCake/2.49^FS^XZ", received())
    }

    @Test
    fun variablesFillTheirOwnPlaceholderLiterally() {
        val code = ZplCode("^FD_var_1_^FS^FD_var_10_^FS^FD_var_2_^FS")
        // Index 0 holds the value for _var_1_ and index 9 the value for _var_10_. "$1\" holds
        // characters that a regex replacement would read as a group reference and an escape.
        code.vars!![0] = "\$1\\"
        code.vars!![9] = "ten"
        // An empty value leaves its placeholder; _var_1_ does not touch _var_10_.
        assertEquals("^FD\$1\\^FS^FDten^FS^FD_var_2_^FS", code.getCodeWithVariables())
    }
}
