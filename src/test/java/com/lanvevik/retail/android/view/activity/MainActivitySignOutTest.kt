package com.lanvevik.retail.android.view.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.widget.Button
import android.widget.EditText
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.broadcastreceiver.MobiReceiver
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RestStandIn
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.LastLoginEntity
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
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Properties
import java.util.UUID

/** A10 device name from the main screen, B11 sign-out (by the user and by the licence server) and B12 GPS post, against the REST stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivitySignOutTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = AppDatabase.getInstance(app)
    /**
     * JUnit makes a new instance per test, so each test gets its own id. This keeps entries that
     * other tests leave in the shared store from matching standInDevice's prefix.
     */
    private val deviceId = "signout-" + UUID.randomUUID()
    private val email = "it@northwind.example"

    @Before
    fun setUp() {
        // Only the access to RestStandIn.dir matters here, before the first REST call; its value
        // is unused.
        RestStandIn.dir
        // The app's requests are keyed by this id, which is the prefix that standInDevice filters
        // on.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        db.clearAllTables()
        // The sign-out tests wait for this row to be deleted.
        db.accountsDao().insertLastLogin(LastLoginEntity(email, "NORTHWIND-2041", 0, System.currentTimeMillis() / 1000, 1704067200))
        db.appControlDao().insertAppControl(AppControlEntity(1, 0, false, false, 0, "", "", "", "", "", "", "", "", false,
            false, 1, true, "", 203, "", false, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "", false, 0, 0, false, "1", false))
        // The device is registered at the server, as sign-in does.
        RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
            .postDevice(email, deviceId, "com.lanvevik.retail.android", "Shelf").blockingFirst()
    }

    private fun idleUntil(condition: () -> Boolean) {
        // Polls for up to 20 s, idling the main looper every 20 ms.
        val deadline = System.currentTimeMillis() + 20000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Re-checks the condition so that a timeout fails the test instead of letting it go on.
        assertTrue(condition())
    }

    /**
     * Reloads store.properties on every call and keeps only this device's keys, renamed to their
     * last segment. For example, device.<id>.device_name becomes device_name. An empty map means
     * the server has no record for the device.
     */
    private fun standInDevice() = Properties().apply { File(RestStandIn.dir, "store.properties").reader().use { load(it) } }
        .filterKeys { it.toString().startsWith("device.$deviceId.") }.mapKeys { it.key.toString().substringAfterLast('.') }

    /**
     * The latest dialog must be an android.app.AlertDialog; any other kind fails on the cast.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    private fun signInOpened(activity: MainActivity) =
        generateSequence { shadowOf(activity).nextStartedActivity }.any { it.component?.className == SignInActivity::class.java.name }

    @Test
    fun deviceNameFromTheMenuReachesTheServerAndAppControl() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.binding.mainToolbar.menu
        // Looks up the menu item by its title; first throws if no item has that title.
        menu.performIdentifierAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Device Name" }.itemId, 0)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.tenth_edit_text).setText("Front desk")
        dialog.findViewById<Button>(R.id.saveButton).performClick()
        // The DAO row and the server record are both checked, since the name has to reach each of
        // them.
        idleUntil { db.appControlDao().getAppControlPlain()!!.deviceName == "Front desk" }
        assertEquals("Front desk", standInDevice()["device_name"])
    }

    @Test
    fun signOutUnassignsTheLicenceAndDeletesTheLastLogin() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = activity.binding.mainToolbar.menu
        menu.performIdentifierAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title == "Sign Out" }.itemId, 0)
        confirm()
        idleUntil { db.accountsDao().getLastLoginEntity() == null }
        // The device's record is gone from the server store entirely.
        assertEquals(emptyMap<String, String>(), standInDevice())
        assertTrue(signInOpened(activity))
    }

    @Test
    fun signOutByRemoteDeletesTheLastLoginAndOpensSignIn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The broadcast is delivered directly, and the idle that follows lets the activity show
        // its dialog before confirm looks for it.
        MobiReceiver().broadcastUpdate(app, ACTION_SIGN_OUT_BY_REMOTE)
        shadowOf(Looper.getMainLooper()).idle()
        confirm()
        idleUntil { db.accountsDao().getLastLoginEntity() == null }
        // The activity both opens sign-in and finishes itself.
        assertTrue(signInOpened(activity) && activity.isFinishing)
    }

    @Test
    fun deviceLocationIsPostedOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // The permission, an enabled GPS provider and a last known location must all be set before
        // the activity is built so that it can find a location on start.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = 59.91; longitude = 10.75 })
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.sentPostDevieGPS }
        // The server stores the coordinates as strings, together with the signed-in email.
        assertEquals(listOf("59.91", "10.75", email), standInDevice().let { listOf(it["latitude"], it["longitude"], it["email"]) })
    }
}
