/*
 * Drives the sign-in activity under Robolectric. Each test gives it a random Android id, turns
 * network time on and empties the database. It may then open a loopback socket so the app's online
 * probe succeeds, and may seed a last-login row before starting the activity. Tests then poll the
 * progress card or the toasts, running the main looper and sleeping in turns, because results
 * arrive from Rx background threads. What the app sent is read back from store.properties under
 * RestStandIn.dir.
 */
package com.lanvevik.retail.android.view.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.util.Base64
import android.widget.Button
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RestStandIn
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.LastLoginEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import java.util.Properties
import java.util.UUID

/** A2-A10: the sign-in screen against the REST stand-in, which refuses every licence. */
@RunWith(RobolectricTestRunner::class)
class SignInActivityTest {
    /**
     * A getter, so each use fetches the application of the test now running rather than one
     * captured when the class was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * A random id per test instance, so the entries the server writes under device.<id>. in
     * store.properties never mix with another test's.
     */
    private val deviceId = "signin-" + UUID.randomUUID()
    private var probe: ServerSocket? = null
    /**
     * Seconds in one day, because timestamps here are epoch seconds (now() divides milliseconds by
     * 1000); for example 31 * day is 2,678,400.
     */
    private val day = 86400L

    @Before
    fun setUp() {
        // Touching dir initializes the RestStandIn object before the activity is built.
        RestStandIn.dir
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        // Network-provided time is on by default; the tests that expect the network-time message
        // switch it off after this.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        // Empties every table of the singleton database, so rows left by an earlier test cannot
        // decide this test's sign-in path.
        AppDatabase.getInstance(app).clearAllTables()
    }

    @After
    fun tearDown() {
        // Frees the port for the next test; tests that never went online leave probe null.
        probe?.close()
    }

    /** The online probe (BuildConfig.ONLINE_PROBE_*) reaches this socket; without it the app is offline. */
    private fun online() {
        // The port comes from the system property mobi.online.port, and the double bang throws if
        // it is unset; listening on loopback with a backlog of 50 lets the app's probe connect.
        probe = ServerSocket(Integer.getInteger("mobi.online.port")!!, 50, InetAddress.getLoopbackAddress())
    }

    private fun now() = System.currentTimeMillis() / 1000

    /**
     * Seeds the last-login row that decides auto sign-in: type 1 with a company code is a company
     * login, type 0 with an empty code is a trial, and updatedAt and createdAt are compared with
     * now() in seconds.
     */
    private fun lastLogin(companyCode: String, licenseType: Int, updatedAt: Long, createdAt: Long) =
        AppDatabase.getInstance(app).accountsDao()
            .insertLastLogin(LastLoginEntity("it@northwind.example", companyCode, licenseType, updatedAt, createdAt))

    /**
     * setup() runs create, start, resume and the first layout, so views already have sizes when a
     * test measures them.
     */
    private fun start(): SignInActivity = Robolectric.buildActivity(SignInActivity::class.java).setup().get()

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Twenty seconds of wall-clock time, not looper time; a condition that never holds fails
        // with IllegalStateException naming what was awaited.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Advances the paused main looper by 50 ms of virtual time, which runs posted results
            // and delayed messages, then sleeps 20 ms of real time so io threads can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /**
     * The text of the progress card, where the activity shows every status and refusal these tests
     * wait for.
     */
    private fun SignInActivity.card() = findViewById<TextView>(R.id.progress_message).text.toString()

    /**
     * The failure text is built when the wait starts, so on a timeout it shows the card as it was
     * at that moment, not at the deadline.
     */
    private fun SignInActivity.waitForCard(text: String) = waitFor("card '$text', have '${card()}'") { card() == text }

    /**
     * showedToast matches any toast shown since the test began, not only the latest one, so a
     * later toast cannot hide the awaited one.
     */
    private fun waitForToast(text: String) =
        waitFor("toast '$text', last '${ShadowToast.getTextOfLatestToast()}'") { ShadowToast.showedToast(text) }

    private fun SignInActivity.startedMain() =
        generateSequence { shadowOf(this).nextStartedActivity }.any { it.component?.className == MainActivity::class.java.name }

    private fun SignInActivity.signIn(code: String) {
        // setText replaces the whole field before the click, so a code filled in earlier by the
        // app is overwritten.
        findViewById<EditText>(R.id.sign_in_corp_main_code_edittext).setText(code)
        findViewById<Button>(R.id.corp_signin_button).performClick()
    }

    /**
     * A fresh read of the server's store file on each call, so values written since the previous
     * call show up; it throws if the file was never written.
     */
    private fun standInStore() = Properties().apply { File(RestStandIn.dir, "store.properties").reader().use { load(it) } }

    @Test
    fun companyCodeSignInByButtonOrImeDoneEndsInTheServersLicenceRefusal() {
        // Online first, so the outcome is the server's refusal rather than the connection check.
        online()
        val activity = start()
        activity.waitForCard("Please sign in.")
        val height = activity.window.decorView.height
        for (id in listOf(R.id.sign_in_corp_main_code_edittext, R.id.corp_signin_button, R.id.open_xml_auto_sign_in, R.id.sign_in_available_printers))
            // Each of the four views must be shown, have a positive height and end inside the
            // window; for example a view at y 1700 with height 120 in a 1920-high window passes,
            // one at y 1850 does not.
            activity.findViewById<android.view.View>(id).run { assertTrue(isShown && this.height > 0 && IntArray(2).also(::getLocationInWindow)[1] + this.height <= height) }
        assertEquals("Company code", activity.findViewById<TextInputLayout>(R.id.sign_in_corp_code_layout).hint)
        activity.signIn("NORTHWIND-2041")
        // The first code gets the de-activated refusal, and the second, sent with the keyboard's
        // done action, gets the full-licence refusal, so both inputs reach the server.
        activity.waitForCard("Your device license was de-activated.")
        activity.findViewById<EditText>(R.id.sign_in_corp_main_code_edittext).apply { setText("NORTHWIND-9999") }.onEditorAction(EditorInfo.IME_ACTION_DONE)
        activity.waitForCard("Your license is full.")
        // After a refusal the button is enabled again and no MainActivity has been started.
        assertEquals(true, activity.findViewById<Button>(R.id.corp_signin_button).isEnabled)
        assertEquals(false, activity.startedMain())
    }

    @Test
    fun companyCodeSignInChecksCodeLengthNetworkTimeAndConnection() {
        // No probe socket yet, so the app starts offline.
        val activity = start()
        // license.json's key fills the field first
        waitFor("license.json's company") { activity.findViewById<EditText>(R.id.sign_in_corp_main_code_edittext).text.toString() == "NORTHWIND-2041" }
        activity.signIn("NORTHWIND-2041")
        // Offline, even the code from license.json is refused for the connection; once online, a
        // short code fails the length check, and with network time off a valid code fails the time
        // check.
        activity.waitForCard("Please check internet connection.")
        online()
        activity.signIn("SHORT")
        activity.waitForCard("Please enter the correct Corp code.")
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        activity.signIn("NORTHWIND-2041")
        activity.waitForCard("Please turn on the 'Use network-provided time' on the Android Settings.")
    }

    @Test
    fun autoSignInWithinThirtyDaysRegistersTheDeviceAndItsNameButTheLicenceIsOff() {
        online()
        // Updated now and created 100 days ago, so updatedAt is within 30 days and the app signs
        // in by itself, registering the device.
        lastLogin("NORTHWIND-2041", 1, now(), now() - 100 * day)
        val activity = start()
        activity.waitForCard("Your device license was de-activated.")
        // The name and index the server gave this device are stored under device.<deviceId>., and
        // the app's AppControl row must hold the same values.
        val name = standInStore().getProperty("device.$deviceId.device_name")
        waitFor("device name") { activity.viewModel.getAppControlPlain()?.deviceName == name }
        assertEquals(standInStore().getProperty("device.$deviceId.device_index"), activity.viewModel.getAppControlPlain()!!.deviceIndex)
        assertEquals(false, activity.startedMain())
    }

    @Test
    fun expiredCompanyLoginSignsInAgainAndIsRefused() {
        online()
        // Updated 31 days ago, one day past the 30-day window, so the app sends the company login
        // again, shows the server's disabled reason as a toast and then asks for a company code.
        lastLogin("NORTHWIND-2041", 1, now() - 31 * day, now() - 100 * day)
        val activity = start()
        waitForToast("Please contact admin for license.\nDisabled")
        activity.waitForCard("Please enter your company code to login.")
    }

    @Test
    fun trialEndsAfterSevenDays() {
        online()
        // A trial row with an empty code and type 0, created 8 days ago, one day more than the
        // 7-day trial.
        lastLogin("", 0, now() - day, now() - 8 * day)
        start().waitForCard("Trial periods ended.")
    }

    @Test
    fun offlineCompanyLoginPastThirtyDaysIsRefused() {
        // With no probe socket, the 31-day-old company login cannot be renewed, so the app asks
        // for a connection instead.
        lastLogin("NORTHWIND-2041", 1, now() - 31 * day, now() - 100 * day)
        start().waitForCard("Please connect Internet, and try again.")
    }

    @Test
    fun autoSignInNeedsNetworkTime() {
        // Network time is switched off before start, so even a company login updated now stops at
        // the time check.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        online()
        lastLogin("NORTHWIND-2041", 1, now(), now() - 100 * day)
        start().waitForCard("Please turn on the 'Use network-provided time' on the Android Settings.")
    }

    @Test
    fun bundledLicenceKeyAndXmlAutoLoginFileFillTheCompanyCodeThenTheLicenceIsRefused() {
        online()
        val activity = start()
        activity.waitForCard("Please sign in.")
        val code = activity.findViewById<EditText>(R.id.sign_in_corp_main_code_edittext)
        waitFor("license.json's company") { code.text.toString() == "NORTHWIND-2041" }
        // Opens the file chooser and checks that it asks for text/xml content. It writes the given
        // XML to a temp file in the cache and returns that file's Uri as the chooser's result.
        fun pick(xml: String) {
            activity.findViewById<android.view.View>(R.id.open_xml_auto_sign_in).performClick()
            val picker = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT to "text/xml", picker.intent.action to picker.intent.type)
            val file = File.createTempFile("autologin", ".xml", app.cacheDir).apply { writeText(xml) }
            shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        // Without a MobiPrint element the file is rejected with a toast and the field keeps the
        // code from license.json.
        pick("<Settings><Printer>ZQ520</Printer></Settings>")
        waitForToast("Incorrect XML file.")
        // a formatted file: the line break after </MobiPrint> is not its value
        pick("<Settings>\n    <MobiPrint>CONTOSO-AUTO-LOGIN-KEY=</MobiPrint>\n</Settings>\n")
        // The server answers the file's key with a company code, which replaces the one from
        // license.json.
        waitFor("the XML file's company") { code.text.toString() == "CONTOSO-7713" }
        activity.findViewById<Button>(R.id.corp_signin_button).performClick()
        activity.waitForCard("Your device license was de-activated.")
        // A key the server does not know gives an HTTP 404 toast and leaves the field as it was.
        pick("<Settings><MobiPrint>UNKNOWN-AUTO-LOGIN-KEY=</MobiPrint></Settings>")
        waitForToast("HTTP 404 Not Found")
        assertEquals("CONTOSO-7713", code.text.toString())
    }

    @Test
    fun googleSignInOfACompanyAndATrialAccountRegistersTheDeviceAndEndsInTheLicenceRefusal() {
        online()
        val activity = start()
        activity.waitForCard("Please sign in.")
        // One address of a company account and one of a new account; each must end with the device
        // registered under that email and no licence.
        for (email in listOf("it@northwind.example", "new-user@mail.example")) {
            // SignInButton hands the click of its inner button to its listener
            activity.findViewById<android.view.ViewGroup>(R.id.google_sign_in_button).getChildAt(0).performClick()
            val request = shadowOf(activity).nextStartedActivityForResult
            // The claims are URL-safe Base64 without line breaks, placed as the middle of three
            // dot-separated parts, the layout of a JSON Web Token.
            val claims = Base64.encodeToString("{\"email\":\"$email\"}".toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
            val account = GoogleSignInAccount.zab("{\"id\":\"1\",\"tokenId\":\"h.$claims.s\",\"email\":\"$email\"," +
                "\"expirationTime\":\"${now() + 3600}\",\"obfuscatedIdentifier\":\"1\",\"grantedScopes\":[\"email\"]}")
            // Delivers the account and a success Status as the result of the sign-in request
            // started by the click.
            val data = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, data)
            activity.waitForCard("Device license not activated.")
            assertEquals(email, standInStore().getProperty("device.$deviceId.email"))
        }
        // Neither sign-in left a last-login row, and no MainActivity started after the refusals.
        assertEquals(null, AppDatabase.getInstance(app).accountsDao().getLastLoginEntity())
        assertEquals(false, activity.startedMain())
    }

    @Test
    fun appleSignInFailsWithoutABrowserAndTheServerFindsNoAccount() {
        val activity = start()
        activity.findViewById<Button>(R.id.apple_sign_in_button).performClick()
        // With no browser to resolve, the click ends in this card; calling firebaseAuthWithApple
        // directly then reaches the server, which finds no account and the app toasts a failure.
        activity.waitForCard("Checking your license\nNo browser is available to sign in with apple.com.")
        activity.firebaseAuthWithApple("apple-id-token")
        waitForToast("Auth failed!")
    }

    @Test
    fun newAccountSavesTheOrganisationNameThenShowsTheTutorial() {
        val activity = start()
        // The organisation name is stored under this email in store.properties, as the assertion
        // below checks.
        activity.googleSignInEmailAddress = "it@northwind.example"
        // "new" takes the new-account path: the organisation-name dialog, then the tutorial
        // dialog, then MainActivity.
        activity.moveToMainApp("new")
        waitFor("organisation dialog") { ShadowDialog.getLatestDialog()?.findViewById<EditText>(R.id.tenth_edit_text) != null }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.tenth_edit_text).setText("Northwind Traders")
        dialog.findViewById<Button>(R.id.saveButton).performClick()
        waitFor("tutorial") { ShadowDialog.getLatestDialog()?.findViewById<Button>(R.id.tutorial_close_button) != null }
        assertEquals("Northwind Traders", standInStore().getProperty("organization.it@northwind.example"))
        ShadowDialog.getLatestDialog().findViewById<Button>(R.id.tutorial_close_button).performClick()
        waitFor("MainActivity") { activity.startedMain() }
    }

    @Test
    fun printerSettingsAreDownloadedIntoTheUtilitiesTable() {
        val activity = start()
        activity.waitForCard("Please sign in.")
        // Calls the settings endpoint directly, on an io thread with results on the main thread,
        // so only the download and the handler's rewrite of the utilities table are exercised.
        RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java).getUserSettingEnterprise("it@northwind.example")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReplaceUtilitiesHandler(activity, "old"), ProductionSignInErrorHandler(activity))
        activity.waitForCard("Production license.")
        val dao = AppDatabase.getInstance(app).utilitiesDao()
        // The server's settings for this account yield 22 rows, and this page-size row keeps its
        // choices joined by pipes.
        waitFor("22 utilities") { dao.getAllUtilitiesPlain().size == 22 }
        assertEquals("2|3|4", dao.getOneUtilityPlain("Zebra Technologies", "ZQ520", "PS", "Page Size").itemValues)
        waitFor("MainActivity") { activity.startedMain() }
    }

    @Test
    fun availablePrintersAskToSignInFirst() {
        val activity = start()
        // Before any sign-in the printer list dialog holds exactly one item.
        activity.findViewById<TextView>(R.id.sign_in_available_printers).performClick()
        waitFor("printer list") {
            ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.recycler_view_available_printers)?.adapter?.itemCount == 1
        }
    }

    @Test
    fun firstRunWritesTheDefaultAppControlRow() {
        // The emptied database has no AppControl row until the activity's first start writes the
        // default one.
        assertNull(AppDatabase.getInstance(app).appControlDao().getAppControlPlain())
        val activity = start()
        waitFor("AppControl row") { activity.viewModel.getAppControlPlain() != null }
        assertEquals("15", activity.viewModel.getAppControlPlain()!!.settingFlag)
    }
}
