package com.lanvevik.retail.android.di

import com.lanvevik.retail.android.ActivitySend
import com.lanvevik.retail.android.restful.RestStandIn
import com.lanvevik.retail.android.uploadHtml
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.UUID

/**
 * D2: LanveVikApplication writes an uncaught exception to a file in the cache and uploads it to the REST stand-in;
 * ActivitySend uploads a received HTML page there too.
 */
@RunWith(RobolectricTestRunner::class)
class CrashReportUploadTest {
    @Test
    fun uncaughtExceptionIsWrittenToTheCacheAndUploaded() {
        RestStandIn.dir // started before the app's REST client reads its address
        val message = "crash " + UUID.randomUUID()
        Thread { throw IllegalStateException(message) }.apply { start(); join() }

        val cached = RuntimeEnvironment.getApplication().cacheDir.listFiles()!!.single { it.name.startsWith("Crash_") }
        val report = cached.readText()
        assertTrue(report.contains(message) && report.contains("at com.lanvevik.retail.android.di.CrashReportUploadTest"))
        assertEquals(report, RestStandIn.upload("TEST3", cached.name, cached.length()).readText())
    }

    @Test
    fun htmlPageArrivesAtTheStandIn() {
        RestStandIn.dir
        val activity = Robolectric.buildActivity(ActivitySend::class.java).get()
        val file = File(activity.cacheDir, "page-${UUID.randomUUID()}.html").apply { writeText("<html><body>Label 42</body></html>") }
        assertTrue(runBlocking { uploadHtml(file, activity) })
        assertEquals(file.readText(), RestStandIn.upload("TEST", file.name, file.length()).readText())
    }
}
