package com.lanvevik.retail.android.view.activity

import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.resetAppDatabase
import com.lanvevik.retail.android.waitFor
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import com.lanvevik.retail.android.ui.Stepper
import com.lanvevik.retail.android.writePdf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** C3: the print preview dialog for a PDF shared from another app (behind the licence gate: started directly). */
@RunWith(RobolectricTestRunner::class)
class PrintExtensionActivityTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(context)

    @Before
    @After
    fun resetDatabase() = resetAppDatabase()

    @Before
    fun settings() {
        Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME, 1)
        // a Wi-Fi Zebra where nothing listens; 9 copies; auto print off
        db.appControlDao().insertAppControl(AppControlEntity(1, 0, false, false, 0, "Zebra Technologies", "ZD421", "", "",
            "127.0.0.1", "1", "", "", false, false, 9, true, "", 203, "", false, false, 0, 0, false, 4096, "", "", 0, "",
            "", 0, 0, "", false, 100, 100, false, "", false))
        // a trial sign-in of 8 days ago: the trial week is over
        val now = System.currentTimeMillis() / 1000
        // Timestamps are in seconds: 8L * 86400 = 691200 seconds before now, used for both time
        // fields.
        db.accountsDao().insertLastLogin(LastLoginEntity("me@example.com", "", 0, now - 8L * 86400, now - 8L * 86400))
    }

    private fun sharePdf(): PrintExtensionActivity {
        // Page sizes in points: 144 x 216 twice, then 288 x 144.
        val uri = Uri.fromFile(writePdf(File(context.cacheDir, "labels.pdf"), 144 to 216, 144 to 216, 288 to 144))
        val intent = Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
            .setClass(context, PrintExtensionActivity::class.java)
        // The URI is sent both as EXTRA_STREAM and as clip data.
        intent.clipData = ClipData.newRawUri("labels", uri)
        return Robolectric.buildActivity(PrintExtensionActivity::class.java, intent).setup().get()
    }

    private fun PrintExtensionActivity.page() = findViewById<TextView>(R.id.ext_fifth_current_page).text.toString()
    private fun PrintExtensionActivity.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * The bitmap shown in the preview; the cast fails the test if the drawable is not a
     * BitmapDrawable.
     */
    private fun PrintExtensionActivity.shown() = (findViewById<ImageView>(R.id.ext_sixth_image_view).drawable as BitmapDrawable).bitmap

    /** A tap on the stepper's plus button (its tap areas exist once it has been drawn) at 600 x 100 px. */
    private fun Stepper.plus() {
        // Measured and laid out at exactly 600 x 100, so the tap position below is fixed.
        measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        layout(0, 0, measuredWidth, measuredHeight)
        draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // x = 600 - 2 = 598 and y = 50, right at the plus end; down and up share one
            // timestamp.
            dispatchTouchEvent(MotionEvent.obtain(time, time, action, width - 2f, height / 2f, 0))
    }

    @Test
    fun pdfPagesCopiesAndAutoPrintThenPrintIsRefusedByTheLicenceGate() {
        val activity = sharePdf()
        waitFor("the first page") { activity.page() == "1" && activity.findViewById<View>(R.id.ext_fifth_next).isEnabled }
        // The preview is twice the page's point size: 144 x 216 becomes 288 x 432.
        assertEquals(288 to 432, activity.shown().let { it.width to it.height })
        // The page background is drawn white, not left transparent.
        assertEquals(Color.WHITE, activity.shown().getPixel(10, 10))
        assertFalse(activity.findViewById<View>(R.id.ext_fifth_previous).isEnabled)
        activity.click(R.id.ext_fifth_next)
        activity.click(R.id.ext_fifth_next)
        assertEquals("3", activity.page())
        // The third page, 288 x 144, previews at 576 x 288 and has no next.
        assertEquals(576 to 288, activity.shown().let { it.width to it.height })
        assertFalse(activity.findViewById<View>(R.id.ext_fifth_next).isEnabled)
        activity.click(R.id.ext_fifth_previous)
        assertEquals("2", activity.page())

        val stepper = activity.findViewById<Stepper>(R.id.ext_third_stepper)
        // The stepper starts at the 9 copies stored in the row.
        assertEquals(9, stepper._value)
        stepper.plus()
        stepper.plus()
        // Two taps starting from 9 end at 10.
        assertEquals(10, stepper._value)
        waitFor("10 copies stored") { db.appControlDao().getAppControlPlain()!!.numberOfcopies == 10 }
        // auto print may be turned on: the sign-in is less than 30 days old
        activity.findViewById<Switch>(R.id.ext_fourth_switch).performClick()
        waitFor("auto print stored") { db.appControlDao().getAppControlPlain()!!.isAutoPrint }

        // The sign-in is past the trial week, so printing is refused with a toast and the activity
        // finishes.
        activity.click(R.id.ext_fifth_print_button)
        waitFor("the refusal") { ShadowToast.showedToast("Please sign in.") }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelClosesTheDialog() {
        val activity = sharePdf()
        activity.click(R.id.ext_fifth_cancel_button)
        // Cancel finishes the activity within the click itself; nothing is idled.
        assertTrue(activity.isFinishing)
    }
}
