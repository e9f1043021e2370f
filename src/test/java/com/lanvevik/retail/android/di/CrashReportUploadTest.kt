package com.lanvevik.retail.android.di

import com.lanvevik.retail.android.restful.RestStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.UUID

/** D2: LanveVikApplication writes an uncaught exception to a file in the cache and uploads it to the REST stand-in. */
@RunWith(RobolectricTestRunner::class)
class CrashReportUploadTest {
    @Test
    fun uncaughtExceptionIsWrittenToTheCacheAndUploaded() {
        val uploads = File(RestStandIn.dir, "uploads/TEST3")
        val message = "crash " + UUID.randomUUID()
        Thread { throw IllegalStateException(message) }.apply { start(); join() }

        val cached = RuntimeEnvironment.getApplication().cacheDir.listFiles()!!.single { it.name.startsWith("Crash_") }
        val report = cached.readText()
        assertTrue(report.contains(message) && report.contains("at com.lanvevik.retail.android.di.CrashReportUploadTest"))
        val uploaded = File(uploads, cached.name)
        val deadline = System.currentTimeMillis() + 10_000
        while ((!uploaded.exists() || uploaded.length() < cached.length()) && System.currentTimeMillis() < deadline) Thread.sleep(50)
        assertEquals(report, uploaded.readText())
    }
}
