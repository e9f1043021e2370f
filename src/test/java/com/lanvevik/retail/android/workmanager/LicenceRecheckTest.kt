package com.lanvevik.retail.android.workmanager

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.lanvevik.retail.android.broadcastreceiver.MobiReceiver
import com.lanvevik.retail.android.restful.RestStandIn
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import com.lanvevik.retail.android.view.activity.ACTION_SIGN_OUT_BY_REMOTE
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.viewmodel.WORK_NAME
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.Properties
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking

/** D1: the licence re-check, every 24 h by LicenseWorkManager and on MobiReceiver's broadcast, asks the licence server again. */
@RunWith(RobolectricTestRunner::class)
class LicenceRecheckTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val deviceId = "recheck-" + UUID.randomUUID()
    private var probe: ServerSocket? = null

    @Before
    fun setUp() {
        RestStandIn.dir
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        AppDatabase.getInstance(app).clearAllTables()
        AppDatabase.getInstance(app).accountsDao()
            .insertLastLogin(LastLoginEntity("it@northwind.example", "NORTHWIND-2041", 1, 1, 1))
    }

    @After
    fun tearDown() {
        // Closing the socket frees the port for the next test's online(); probe stays null when a
        // test never went online.
        probe?.close()
    }

    private fun online() {
        // Throws when mobi.online.port is unset (the !!) or when the port is already bound.
        probe = ServerSocket(Integer.getInteger("mobi.online.port")!!, 50, InetAddress.getLoopbackAddress())
    }

    /** The company code the licence server was last asked about for this device, within the given time. */
    private fun askedCode(millis: Long = 10_000): String? {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Each round moves the main looper's clock on by 100 ms, so posted work runs while the
            // wall-clock deadline counts down.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The file is read again each round; while it is missing or lacks the key, the
            // properties give null and the loop goes on until the deadline.
            Properties().apply { File(RestStandIn.dir, "store.properties").takeIf { it.exists() }?.reader()?.use(::load) }
                .getProperty("login.$deviceId")?.let { return it }
        }
        return null
    }

    @Test
    fun theMainScreenSchedulesTheDailyRecheck() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(WORK_NAME).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
    }

    /** Whether the licence server's refusal was broadcast as a sign-out, within 10 s. */
    private fun signedOut(): Boolean {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (shadowOf(app).broadcastIntents.any { it.action == ACTION_SIGN_OUT_BY_REMOTE }) return true
        }
        return false
    }

    @Test
    fun theReceiverAsksOnlyWhenOnlineAndTheRefusalSignsOut() {
        val recheck = Intent("MyBroadcastReceiverAction", Uri.parse("mobiprint:recheck")).setClass(app, MobiReceiver::class.java)
        app.sendBroadcast(recheck)
        // Nothing listens on the probe port yet, so no code should be stored; the 3 s limit keeps
        // this negative check short.
        assertNull(askedCode(3_000))
        online()
        app.sendBroadcast(recheck)
        assertEquals("NORTHWIND-2041", askedCode())
        assertTrue(signedOut())
        // updated_at is still 1, as inserted in setUp: the refusal leaves the last-login row as it
        // was.
        assertEquals(1L, AppDatabase.getInstance(app).accountsDao().getLastLoginEntity()!!.updated_at)
    }

    @Test
    fun theWorkersRecheckIsRefusedAndSignsOut() {
        online()
        // WorkManager runs no work in Robolectric's process (a secondary one to it): the worker runs as it would start
        val executor = Executors.newSingleThreadExecutor()
        // One executor backs both the background executor and the task executor; the progress and
        // foreground updaters throw, so a worker that reports either fails the test.
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") })
        // doWork runs on the test thread through runBlocking and is expected to return success
        // even though the server refuses.
        assertEquals(ListenableWorker.Result.success(), runBlocking { LicenseWorkManager(app, parameters).doWork() })
        assertEquals("NORTHWIND-2041", askedCode())
        assertTrue(signedOut())
    }
}
