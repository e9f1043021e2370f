/*
 * Runs MobiPrintService under Robolectric through the calls the print system makes: onConnected, a
 * discovery session, state tracking for one printer, and a job that is queued or cancelled. A
 * dynamic proxy implements the spooler's binder interface. It records the name of each method the
 * service calls on it, and the printers a session adds, so the tests can assert on what the
 * service reported. Each test starts from a fresh database holding one app-control row for a
 * connected Wi-Fi printer, with network time on. Tests change the stored settings or sign-in
 * before connecting the service.
 */
package com.lanvevik.retail.android.service

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.os.Parcel
import android.print.PrintAttributes.MediaSize
import android.print.PrintDocumentInfo
import android.print.PrintJobId
import android.print.PrintJobInfo
import android.print.PrinterId
import android.print.PrinterInfo
import android.printservice.PrintJob
import android.printservice.PrinterDiscoverySession
import android.provider.Settings
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.resetAppDatabase
import com.lanvevik.retail.android.waitFor
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import com.lanvevik.retail.android.room.entity.PrintersEntity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.lang.reflect.Proxy

/**
 * The Android print service as the system drives it: bound (onConnected), asked for a discovery session, asked
 * for a printer's capabilities, handed a job. The system's binder calls are made by reflection on the same methods.
 */
@RunWith(RobolectricTestRunner::class)
class MobiPrintServiceTest {
    private val context get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(context)
    /**
     * Names of the spooler methods the service calls, in call order; used to show that a refused
     * job never had its state set.
     */
    private val clientCalls = ArrayList<String>()
    /**
     * Printers reported through onPrintersAdded, appended on every call, so one printer appears
     * again each time its info is updated.
     */
    private val added = ArrayList<PrinterInfo>()

    /** The print spooler's end of the binder: records the calls, and the printers a session reports. */
    private val spoolerClass = Class.forName("android.printservice.IPrintServiceClient")
    /**
     * Calls on the proxy go to this handler, and nothing is sent to a real spooler.
     */
    private val spooler = Proxy.newProxyInstance(spoolerClass.classLoader, arrayOf(spoolerClass)) { _, method, args ->
        clientCalls += method.name
        if (method.name == "onPrintersAdded") @Suppress("UNCHECKED_CAST")
            // The argument wraps the list in a parcelable; its getList is called by reflection to
            // reach the PrinterInfo items.
            added += args[0].javaClass.getMethod("getList").invoke(args[0]) as List<PrinterInfo>
        // Returns a default for boolean and int return types, since null returned for a primitive
        // would throw when the proxy call returns.
        when (method.returnType) { java.lang.Boolean.TYPE -> true; Integer.TYPE -> 0; else -> null }
    }

    /**
     * Cleared before and after, so no test sees rows another test left behind.
     */
    @Before
    @After
    fun resetDatabase() = resetAppDatabase()

    @Before
    fun settings() {
        // Network time on; the test for a refused job switches it off.
        Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME, 1)
        // a connected Wi-Fi Zebra; the print dialog's default paper is a 4 x 6 in label
        db.appControlDao().insertAppControl(AppControlEntity(1, 0, true, false, 0, "Zebra Technologies", "ZD421", "", "AC:3F:A4:11:22:33",
            "127.0.0.1", "9100", "", "", false, false, 1, true, "", 203, "", false, false, 0, 0, false, 4096, "", "C_400_600", 0, "",
            "", 0, 0, "", false, 100, 100, false, "", false))
    }

    /**
     * Finds a declared method of the service by its name and the argument classes and invokes it;
     * a PrintJob argument is matched by the PrintJob class.
     */
    private fun call(service: MobiPrintService, name: String, vararg args: Any): Any? =
        service.javaClass.getDeclaredMethod(name, *args.map { if (it is PrintJob) PrintJob::class.java else it.javaClass }.toTypedArray())
            .apply { isAccessible = true }.invoke(service, *args)

    /**
     * setupService runs onCreate; onConnected is then called by hand, as the system does on
     * binding.
     */
    private fun connectedService() = Robolectric.setupService(MobiPrintService::class.java).also { call(it, "onConnected") }

    /**
     * A remote device with a name and a Bluetooth class; the class is read back from a parcel
     * holding its int, since BluetoothClass has no public constructor.
     */
    private fun bonded(address: String, name: String, deviceClass: Int) = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).also {
        shadowOf(it).setName(name)
        shadowOf(it).setBluetoothClass(Parcel.obtain().run { writeInt(deviceClass); setDataPosition(0); BluetoothClass.CREATOR.createFromParcel(this) })
    }

    /**
     * Invokes the only declared method of that name; single() throws if the name is overloaded.
     */
    private fun sessionCall(session: PrinterDiscoverySession, name: String, arg: Any) = PrinterDiscoverySession::class.java.declaredMethods
        .single { it.name == name }.apply { isAccessible = true }.invoke(session, arg)

    /** What the system does when its print dialog opens: a session, the spooler as its observer, discovery started. */
    private fun startDiscovery(service: MobiPrintService) = (call(service, "onCreatePrinterDiscoverySession") as PrinterDiscoverySession).also {
        // The observer is set first, so the printers reported when discovery starts reach the
        // recording proxy.
        sessionCall(it, "setObserver", spooler)
        sessionCall(it, "startPrinterDiscovery", emptyList<PrinterId>())
    }

    @Test
    fun discoveryListsBondedStoredPrintersAndTheWifiPrinterWithCapabilities() {
        // The Bluetooth connect permission is granted before the service reads the bonded devices.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        // Stored printers: type 0 at ...55 and ...77, type 1 at ...66.
        db.printersDao().insertPrinter(PrintersEntity(1, "Zebra Technologies", "ZQ520", "00:11:22:33:44:55", "ZQ520", 0, "", "", "", ""))
        db.printersDao().insertPrinter(PrintersEntity(2, "Zebra Technologies", "ZQ620", "00:11:22:33:44:66", "ZQ620", 1, "", "", "", ""))
        db.printersDao().insertPrinter(PrintersEntity(3, "Zebra Technologies", "ZQ630", "00:11:22:33:44:77", "ZQ630", 0, "", "", "", ""))
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(
            bonded("00:11:22:33:44:55", "ZQ520", 1664),
            bonded("00:11:22:33:44:66", "ZQ620", 1664), // stored as a network printer
            bonded("00:11:22:33:44:77", "ZQ630", 0x0200), // a phone, not a printer
            bonded("00:11:22:33:44:88", "ZQ320", 1664))) // not stored by the app
        val service = connectedService()

        val session = startDiscovery(service)

        // Only ...55 is listed among the bonded devices: it is stored, has type 0 and has a
        // printer class. The Wi-Fi entry comes from the app-control row, and its local id is the
        // MAC plus @@@wifi.
        assertEquals(listOf("00:11:22:33:44:55@@@bluetooth" to "[Bluetooth] ZQ520", "AC:3F:A4:11:22:33@@@wifi" to "[Wifi] ZD421"),
            added.map { it.id.localId to it.name }.sortedBy { it.first })
        val wifi = added.single { it.name == "[Wifi] ZD421" }.id
        // Tracking makes the service report the printer again with capabilities, off the calling
        // thread, hence the wait.
        sessionCall(session, "startPrinterStateTracking", wifi)
        waitFor("capabilities") { added.any { it.id == wifi && it.capabilities != null } }
        val capabilities = added.last { it.id == wifi }.capabilities!!
        // The default media id is the one the app-control row stores, 4000 by 6000 mils, that is 4
        // by 6 in.
        assertEquals("C_400_600", capabilities.defaults.mediaSize!!.id)
        assertEquals(4000 to 6000, capabilities.defaults.mediaSize!!.let { it.widthMils to it.heightMils })
        assertTrue(capabilities.mediaSizes.contains(MediaSize.ISO_A4))
        assertEquals(listOf(600 to 600), capabilities.resolutions.map { it.horizontalDpi to it.verticalDpi })
        // Both minimum margins are zero, checked through the sum of left and top.
        assertEquals(0, capabilities.minMargins.leftMils + capabilities.minMargins.topMils)
    }

    @Test
    fun discoveryListsNoWifiPrinterWhileTheAppIsOnBluetooth() {
        // Inserting the copy with the same ID replaces the row, now with isBluetooth set.
        db.appControlDao().getAppControlPlain()!!.let { db.appControlDao().insertAppControl(it.copy(isBluetooth = true)) }
        startDiscovery(connectedService())
        assertEquals(emptyList<String>(), added.map { it.name })
    }

    /** A PDF job for the Wi-Fi printer, as the print spooler hands it over; the spooler's calls are recorded. */
    private fun pdfJob(service: MobiPrintService): PrintJob {
        // PrintJobInfo's constructor and setters are hidden, so the job is assembled by
        // reflection, filled as the spooler fills it.
        val info = PrintJobInfo::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        fun set(name: String, type: Class<*>, value: Any) = PrintJobInfo::class.java.getMethod(name, type).invoke(info, value)
        set("setId", PrintJobId::class.java, PrintJobId::class.java.getDeclaredConstructor().newInstance())
        set("setLabel", String::class.java, "Print /docs/label.pdf")
        set("setPrinterId", PrinterId::class.java, service.generatePrinterId("AC:3F:A4:11:22:33@@@wifi"))
        set("setCopies", Integer.TYPE, 2)
        set("setState", Integer.TYPE, PrintJobInfo.STATE_QUEUED)
        set("setDocumentInfo", PrintDocumentInfo::class.java, PrintDocumentInfo.Builder("label.pdf").build())
        // The proxy is passed as the job's client, so the calls the service makes on the job are
        // recorded.
        return PrintJob::class.java.getDeclaredConstructor(android.content.Context::class.java, PrintJobInfo::class.java, spoolerClass)
            .apply { isAccessible = true }.newInstance(service, info, spooler)
    }

    @Test
    fun cancelRequestCancelsTheJob() {
        val service = connectedService()
        val job = pdfJob(service)
        call(service, "onRequestCancelPrintJob", job)
        // The cancel completes asynchronously; the wait polls isCancelled.
        waitFor("the cancel") { job.isCancelled }
    }

    private fun queuedJobIsRefusedWith(message: Int) {
        val service = connectedService()
        // Waits until the service has loaded the app settings, so the queued job is judged against
        // them.
        waitFor("app settings") { service.appControl != null }
        call(service, "onPrintJobQueued", pdfJob(service))
        waitFor("the refusal") { ShadowToast.getTextOfLatestToast() == context.getString(message) }
        // No setPrintJobState call means the job was never moved out of its queued state.
        assertFalse("job started", clientCalls.contains("setPrintJobState"))
    }

    @Test
    fun queuedJobIsRefusedWhileNetworkTimeIsOff() {
        Settings.Global.putInt(context.contentResolver, Settings.Global.AUTO_TIME, 0)
        queuedJobIsRefusedWith(R.string.msg_search_time_by_network)
    }

    @Test
    fun queuedJobIsRefusedWhenNobodySignedIn() = queuedJobIsRefusedWith(R.string.dialog_message_registration_required)

    @Test
    fun queuedJobIsRefusedWhenTheCompanySignInIsOlderThan30Days() {
        // A sign-in with a company code whose time lies 31 days back, one day past 30.
        db.accountsDao().insertLastLogin(LastLoginEntity("it@northwind.example", "NORTHWIND-2041", 0,
            System.currentTimeMillis() / 1000 - 31L * 86400, 1704067200L))
        queuedJobIsRefusedWith(R.string.dialog_message_trial_free_option_setting_required)
    }

    @Test
    fun queuedJobIsRefusedWhenTheTrialWeekIsOver() {
        // Signed in now without a company code, but the last field lies 8 days back, one day past
        // a week.
        db.accountsDao().insertLastLogin(LastLoginEntity("me@example.com", "", 0, System.currentTimeMillis() / 1000,
            System.currentTimeMillis() / 1000 - 8L * 86400))
        queuedJobIsRefusedWith(R.string.dialog_message_enter_email_once_at_least)
    }
}
