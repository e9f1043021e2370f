/*
 * Launches PreLoadingActivity through the package's launcher intent, advances the paused main
 * looper by whole seconds, and reads the splash pager's page from its data binding. With every
 * permission granted and Bluetooth on, the chain ends at SignInActivity. Without them the pager
 * stops on the location disclosure. There, No thanks stays put, while Turn on goes back to the
 * splash and requests coarse location.
 */
package com.lanvevik.retail.android.view.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.databinding.ActivityPreloadingBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A1: the launcher's splash pager, its permission chain and the location disclosure. */
@RunWith(RobolectricTestRunner::class)
class PreLoadingActivityTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private fun start(): PreLoadingActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Fails if the manifest's launcher is not this activity.
        assertEquals(PreLoadingActivity::class.java.name, launch.component!!.className)
        return Robolectric.buildActivity(PreLoadingActivity::class.java, launch).setup().get()
    }

    /**
     * idleFor moves the looper's clock forward and runs every task that falls due in that time, so
     * delayed splash steps run without real waiting.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The binding is fetched from the root layout; !! fails the test if that view has no data
     * binding.
     */
    private fun PreLoadingActivity.page() =
        (androidx.databinding.DataBindingUtil.getBinding<ActivityPreloadingBinding>(findViewById(R.id.preloading_layout)))!!
            .preLoadingContainer.currentItem

    @Test
    fun permissionChainEndsInSignIn() {
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        val activity = start()
        // Three simulated seconds bring the progress to 100 % and start the next activity.
        idle(3)
        assertEquals("100 %", activity.findViewById<TextView>(R.id.pre_loading_progressbar_text).text.toString())
        assertEquals(SignInActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutLocationTheDisclosureIsShownAndNoThanksStaysThere() {
        val activity = start()
        idle(2)
        // Without location permission, the pager stops on page 1, the disclosure.
        assertEquals(1, activity.page())
        activity.findViewById<Button>(R.id.no_thanks).performClick()
        idle(2)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.no_thanks_message).visibility)
        assertEquals(1, activity.page())
        // No thanks is followed by neither a permission request nor a new activity.
        assertNull(shadowOf(activity).lastRequestedPermission)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun turnOnReturnsToTheSplashAndAsksForLocation() {
        val activity = start()
        idle(2)
        activity.findViewById<Button>(R.id.turn_on).performClick()
        idle(2)
        assertEquals(0, activity.page())
        // Turn on sets this flag, and the last request asks for coarse location only.
        assertEquals(true, activity.isAllowedToOpenLocationPermission)
        assertEquals(
            listOf(Manifest.permission.ACCESS_COARSE_LOCATION),
            shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        )
    }
}
