/*
 * Starts the main screen with a stored AppControl row that points at an in-process printer on
 * loopback. It then checks that the settings page fills its rows from that printer's ink levels
 * and model settings, saves a media choice to the default shared preferences, and empties itself
 * when a broadcast reports a different printer connecting. The row is inserted before the activity
 * is built, and the test waits for appControlRx before it moves to the page.
 */
package com.lanvevik.retail.android.view.fragment

import android.view.View
import androidx.preference.PreferenceManager
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.waitForTasks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import stubs.printer.EpsonPrinterStandIn

/** The Epson settings page (main page 8) reads the connected Epson printer. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingEpsonFragmentTest {
    private val context = RuntimeEnvironment.getApplication()
    private val printer = EpsonPrinterStandIn(0)

    @After
    fun stop() = printer.close()

    @Test
    fun pageShowsInkLevelsAndTheModelsSettings() {
        AppDatabase.getInstance(context).appControlDao().insertAppControl(AppControlEntity(
            1, 0, true, false, 0, "Epson", "CW-C4000", "", "", "127.0.0.1:${printer.port}", "", "", "", false, false, 1, false, "4", 300, "4",
            false, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "", false, 0, 0, false, "", false
        ))
        printer.levels = intArrayOf(5, 100, 50, 70, 30)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertTrue(waitForTasks { activity.appControlRx != null })
        activity.movePageTo(8)
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SettingEpsonFragment>().single()
        // Rows arrive asynchronously, so the check is repeated through waitForTasks rather than
        // read once.
        assertTrue(waitForTasks { page.arrayListPrinterSetting.isNotEmpty() })
        // Maps each title to its value; if a title were duplicated, the last row's value would
        // win.
        val rows = page.arrayListPrinterSetting.associate { it.title to it.value }
        assertEquals(listOf("5", "100", "50", "70", "30"), listOf("Black Ink", "Cyan Ink", "Magenta Ink", "Yellow Ink", "Maintenance Box").map { rows[it] })
        assertEquals("108 x 152.4 mm", rows["Paper Size"])
        assertEquals("On", rows["High Speed Printing"])
        // single throws unless exactly one row carries this command, so the test also fails on a
        // duplicated or missing media row.
        val mediaType = page.arrayListPrinterSetting.single { it.command == "EPSMediaType" }
        assertEquals("Plain Paper|Matte Paper|Synthetic|Texture Paper|Glossy Paper|Glossy Film|High Glossy Paper|Wristband Paper", mediaType.itemValues)
        assertEquals(View.GONE, page.binding.printerSettingNoConnection.visibility)

        // A choice is kept where the Epson PDF job reads it.
        page.onAction10(page.arrayListPrinterSetting.indexOf(mediaType), mediaType.title, "Matte Paper", mediaType)
        assertEquals("Matte Paper", PreferenceManager.getDefaultSharedPreferences(context).getString("EPSMediaType", ""))

        // Another printer's connection empties the page.
        activity.broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_CONNECTED_ZEBRA")
        // Both conditions are checked in one lambda, so the wait ends only when the list is
        // cleared and the notice is shown.
        assertTrue(waitForTasks { page.arrayListPrinterSetting.isEmpty() && page.binding.printerSettingNoConnection.visibility == View.VISIBLE })
    }
}
