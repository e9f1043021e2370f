/*
 * Starts ActivitySend under Robolectric with deep-link, share and file intents. It checks the
 * files, texts, toasts, WebView content and stored copy count that result. Around each test the
 * AppDatabase singleton is closed and cleared by reflection. Setup also initialises RestStandIn,
 * turns on network time, sets an ANDROID_ID and stores one app control row. Results that arrive
 * later are awaited with waitFor.
 */
package com.lanvevik.retail.android

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.lanvevik.retail.android.restful.RestStandIn
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.LastLoginEntity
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Share / open-with and the app-to-app print API, run through ActivitySend as Android starts it. */
@RunWith(RobolectricTestRunner::class)
class ActivitySendTest {
    /**
     * Getters, so db is fetched anew on each use rather than held across the reset.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(context)

    @Before
    @After
    fun resetDatabase() {
        // The private static field instance holds the singleton; closing it and setting it to null
        // keeps any test from inheriting a closed or used database.
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    @Before
    fun networkTimeAndPrinterSettings() {
        // Only reading the property, so the RestStandIn object is initialised before the activity
        // runs.
        RestStandIn.dir
        Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // The one app control row, with the printer on loopback; tests read numberOfcopies back
        // from it.
        db.appControlDao().insertAppControl(AppControlEntity(1, 0, false, false, 0, "Zebra Technologies", "ZQ520", "", "",
            "127.0.0.1", "1", "", "", false, false, 1, true, "", 203, "", false, false, 0, 0, false, 4096, "", "", 0, "",
            "", 0, 0, "", false, 100, 100, false, "", false))
    }

    /** A company sign-in older than 30 days is checked again with the licence server. */
    private fun staleCompanyLogin() = db.accountsDao().insertLastLogin(
        LastLoginEntity("it@northwind.example", "NORTHWIND-2041", 0, System.currentTimeMillis() / 1000 - 40L * 86400, 1704067200L))

    /**
     * setClass makes the intent explicit for ActivitySend; setup() runs the lifecycle through
     * resume, so the activity is showing when this returns.
     */
    private fun start(intent: Intent): ActivitySend =
        Robolectric.buildActivity(ActivitySend::class.java, intent.setClass(context, ActivitySend::class.java)).setup().get()

    /**
     * Idles the main looper each round so posted work runs, sleeps 20 ms to give other threads
     * time, and fails with the label after 15 s.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun ActivitySend.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * The !! turns a missing row into an immediate test failure.
     */
    private fun appControl() = db.appControlDao().getAppControlPlain()!!

    /**
     * With a stale login, a zplcode link is decoded into a .zpl file, its size is shown and 3
     * copies are stored; then the licence server refuses and the activity finishes.
     */
    @Test
    fun zplCodeDeepLinkIsWrittenWithItsCopiesThenTheLicenceServerRefuses() {
        staleCompanyLogin()
        val zpl = "^XA^FO20,20^FDHello^FS^XZ"
        val code = Base64.encodeToString(zpl.toByteArray(), Base64.NO_WRAP)
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("mobiprint://print/zplcode?numberOfCopies=3&code=$code")))

        // single fails unless exactly one .zpl file is in the cache directory.
        val written = activity.cacheDir.listFiles()!!.single { it.name.endsWith(".zpl") }
        assertEquals(zpl, written.readText())
        // The code is ASCII, so characters equal bytes: 25 characters give "File size: 25".
        assertEquals("File size: ${zpl.length}", activity.text(R.id.activity_send_received_data_size))
        waitFor("copies") { appControl().numberOfcopies == 3 }
        waitFor("the licence refusal") { ShadowToast.showedToast("Please contact admin for license.} [#1501], true") }
        assertTrue(activity.isFinishing)
    }

    /**
     * 150 copies is over the limit: a warning toast appears, the HTML is still loaded, and the
     * stored count stays 1.
     */
    @Test
    fun htmlCodeDeepLinkIsRenderedAndCopiesOverAHundredAreRejected() {
        val html = "<html><body><h1>Label</h1></body></html>"
        val code = Base64.encodeToString(html.toByteArray(), Base64.NO_WRAP)
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("mobiprint://print/htmlcode?numberOfCopies=150&code=$code")))

        waitFor("the copies warning") { ShadowToast.showedToast("Please set numberOfCopies below 100.") }
        // The HTML arrives through loadDataWithBaseURL, not as a URL.
        assertEquals(html, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data)
        assertEquals("File size: ${html.length}", activity.text(R.id.activity_send_received_data_size))
        assertEquals(1, appControl().numberOfcopies)
    }

    @Test
    fun sharedUrlTextIsOpenedInTheWebView() {
        val url = "https://labels.example/order/42"
        val activity = start(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url))

        waitFor("the URL line") { activity.text(R.id.activity_send_received_data_size) == "URL: $url" }
        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /**
     * Copies given as an int extra on a share intent are stored too.
     */
    @Test
    fun copyCountGivenAsANumberIsStored() {
        start(Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://labels.example/order/42").putExtra("numberOfCopies", 2))

        waitFor("copies") { appControl().numberOfcopies == 2 }
    }

    @Test
    fun remotePdfThatCannotBeDownloadedShowsTheReason() {
        // Uri.encode keeps the full URL, built from the mobi.rest.url property, inside the single
        // path query value.
        val path = Uri.encode(System.getProperty("mobi.rest.url") + "/labels/missing.pdf")
        val activity = start(Intent(Intent.ACTION_VIEW, Uri.parse("mobiprint://print/printremotepdf?path=$path")))

        waitFor("the download error") { activity.text(R.id.activity_send_second_title) == "Please load correct file." }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.activity_send_close_button).visibility)
    }

    @Test
    fun unreadablePdfShowsTheReasonAndCloseEndsTheTask() {
        val file = File(context.cacheDir, "broken.pdf").apply { writeText("not a pdf") }
        val activity = start(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/pdf"))

        waitFor("the PDF error") { activity.text(R.id.activity_send_second_title) == "Please load correct PDF file." }
        val close = activity.findViewById<View>(R.id.activity_send_close_button)
        assertEquals(View.VISIBLE, close.visibility)
        // The close button must finish the activity.
        close.performClick()
        assertTrue(activity.isFinishing)
    }
}
