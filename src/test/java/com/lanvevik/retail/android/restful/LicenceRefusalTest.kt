/*
 * Calls the app's REST interface, built by RxkotlinRetrofitOkHttp3, against the local server that
 * RestStandIn starts, and checks that every licence-related answer refuses. The refusals cover a
 * disabled or unknown company login, a missing company code, a device posted with its licence off,
 * and a trial that has ended. Each call blocks on the first emission of its Rx stream, so requests
 * run one after another. The server and its data directory are created once per JVM and then
 * shared by all tests.
 */
package com.lanvevik.retail.android.restful

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import java.util.UUID

/** The REST stand-in is the licence server: each licence answer refuses, through the app's own REST clients. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LicenceRefusalTest {
    private lateinit var rest: RESTInterface

    @Before
    fun startStandIn() {
        // The getter returns the stored directory on later reads, so every test in the run talks
        // to the same server and data.
        RestStandIn.dir // started before the app's REST client reads its address
        rest = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
    }

    /**
     * Runs a call that must fail with an HTTP error and returns its status code; a call that
     * succeeds makes assertThrows fail the test.
     */
    private fun status(call: () -> Unit) = assertThrows(HttpException::class.java) { call() }.code()

    @Test
    fun companyLoginIsDisabledForAKnownCodeAndNotFoundOtherwise() {
        // The first element of the answer list is compared, so an empty list throws
        // IndexOutOfBoundsException instead of failing an assertion.
        fun login(code: String) = rest.postEnterpriseLogin(code, "d1", "com.lanvevik.retail.android").blockingFirst()[0]
        assertEquals(EnterpriseLogin("", "", "Disabled", 0, 0), login("NORTHWIND-2041"))
        assertEquals(EnterpriseLogin("", "", "Not found", 0, 0), login("NORTHWIND-9999"))
    }

    @Test
    fun companyCodeIsNotFound() {
        assertEquals(404, status { rest.getCompanyCode("c2VjcmV0=").blockingFirst() })
    }

    @Test
    fun deviceLicenceIsDisabledWhileTheDeviceAndItsNameAreKept() {
        // A random device id, so the first post registers a device the shared server has not seen.
        val id = UUID.randomUUID().toString()
        fun post(name: String) = rest.postDevice("it@northwind.example", "Pixel 8", "35", id, "Not Applicable",
            "com.lanvevik.retail.android", "en-US", "2.01.74", "MobiPrint", "UTC", name).blockingFirst()
        // An empty name makes the server name the device itself from the model plus its index,
        // flagged "1".
        val first = post("")
        assertEquals("0", first.license_enabled)
        assertEquals("1", first.device_name_flag)
        assertEquals("Pixel 8 ${first.device_index}", first.device_name)
        // A name given by the client is stored and answered with flag "0".
        assertEquals("0", post("Front desk").device_name_flag)
        // The same id posted again with an empty name keeps the stored name and index, and the
        // licence stays off.
        val again = post("")
        assertEquals(listOf("Front desk", "1", first.device_index, "0"),
            listOf(again.device_name, again.device_name_flag, again.device_index, again.license_enabled))
    }

    @Test
    fun trialHasEnded() {
        // single() throws unless the server answers exactly one timestamp record.
        val trial = rest.getLicenseTimestamp("it@northwind.example").blockingFirst().single()
        assertTrue(trial.isTimePassed)
        // Expected end is the stored start plus 604 800 s, which is seven days of 86 400 s.
        assertEquals(1704067200L + 604800, trial.licenseTimestamp)
    }

    @Test
    fun settingsAndOrganisationNameAreAnsweredFromTheStandInsData() {
        val settings = rest.getUserSettingEnterprise("it@northwind.example").blockingFirst()
        assertEquals("2|3|4", settings.single { it.model == "ZQ520" && it.title == "Page Size" }.itemValues)
        assertTrue(settings.single { it.title == "Media Type" }.action9)
        // An address with no rows on the server gives an empty list, not an error.
        assertTrue(rest.getUserSettingEnterprise("nobody@northwind.example").blockingFirst().isEmpty())
        assertEquals("success", rest.postOrganizationName("it@northwind.example", "Northwind").blockingFirst().result)
        // An empty organisation name is refused with the result "fail".
        assertEquals("fail", rest.postOrganizationName("it@northwind.example", "").blockingFirst().result)
    }
}
