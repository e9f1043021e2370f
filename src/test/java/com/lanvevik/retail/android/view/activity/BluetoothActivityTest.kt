/*
 * Drives BluetoothActivity under Robolectric with shadowed bonded devices whose connections are
 * answered, through serveBluetooth, by printer objects from stubs.printer. Each test seeds the
 * app-control and utilities rows through the activity's view model after setup. It then taps a
 * row, pulls to refresh or closes the screen, and polls with waitFor until the database, a dialog
 * or the REST server's store shows the result. Connecting a label printer stores its model and
 * opens its media settings dialog; closing the screen sends the stored printers to the server.
 * Frame callbacks are paused for the dialog and resumed in stop.
 */
package com.lanvevik.retail.android.view.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import org.junit.After
import android.provider.Settings
import com.lanvevik.retail.android.restful.RestStandIn
import com.lanvevik.retail.android.serveBluetooth
import com.lanvevik.retail.android.room.entity.PrintersEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import com.lanvevik.retail.android.view.dialog.ZebraMediaSettingDialog
import com.lanvevik.retail.android.ui.StepperStringWithProgressBar
import stubs.printer.BrotherPrinterStandIn
import stubs.printer.ZebraPrinterStandIn
import java.io.File
import java.util.UUID

/** The Bluetooth screen checks a paired printer's model, connects it, reads a Zebra's media settings, scans and sends its printers. */
@RunWith(RobolectricTestRunner::class)
class BluetoothActivityTest {
    /**
     * Printer object shared by the tests; stop closes it.
     */
    private val printer = ZebraPrinterStandIn(0, null)
    /**
     * The address that the label-printer tests pair and connect.
     */
    private val mac = "00:11:22:33:44:66"

    @After
    fun stop() {
        // Frames are resumed, so a paused choreographer does not carry into the next test.
        ShadowChoreographer.setPaused(false)
        printer.close()
        // A fresh database for the next test: the instance outlives a test in the full run.
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    /**
     * Polls for up to 20 s, idling the main looper between checks so posted main-thread work runs.
     * It returns the last check so the caller can assert on it.
     */
    private fun waitFor(what: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return what()
    }

    @Test
    fun pairedZebraIsCheckedAndItsMediaSettingsListedAndWritten() {
        // The printer reports these values, and they are read back into the dialog.
        printer.set("device.product_name", "ZQ630")
        printer.set("media.type", "mark")
        printer.set("media.status", "paper out")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val zebra = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        shadowOf(zebra).setName("Zebra ZQ630")
        shadowOf(zebra).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(zebra))
        // Every Bluetooth connection in this test is answered by the printer object.
        serveBluetooth { input, output -> printer.serve(input, output) }

        val activity = Robolectric.buildActivity(BluetoothActivity::class.java).setup().get()
        // Seeded after setup through the view model.
        activity.viewModel.insertAppControl(AppControlEntity(1, 0, false, false, 0, "", "", "", "", "", "", "", "", false, false, 1,
            true, "2", 203, "", false, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "", false, 0, 0, false, "", false))
        // Utilities rows for the model: its page sizes, plus the media type and status settings,
        // each with the printer command that reads or writes it.
        activity.viewModel.insertUtilities(UtilitiesEntity(1, 1, "Zebra Technologies", "ZQ630", "PS", "Page Size", value = "4x6", itemValues = "2x1|4x6"))
        activity.viewModel.insertUtilities(UtilitiesEntity(2, 2, "Zebra Technologies", "ZQ630", "MS", "Media Type", command = "media.type", itemValues = "continuous|mark"))
        activity.viewModel.insertUtilities(UtilitiesEntity(3, 3, "Zebra Technologies", "ZQ630", "MS", "Media Status", command = "media.status"))
        val list = activity.findViewById<RecyclerView>(R.id.paired_bluetooth_recyclerview)
        // The paired list fills asynchronously; its first row must exist before its button is
        // tapped.
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(0) != null })

        // Frames wait for the clock: the media settings dialog's progress bars would otherwise animate without end.
        ShadowChoreographer.setPaused(true)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cell_paired_printer_connect).performClick()
        // The first effect of connecting: the model read from the printer is stored under the
        // address.
        assertTrue(waitFor { activity.viewModel.getPrinterPlain(mac)?.printerModel == "ZQ630" })
        // The connected screen reads the printer's media settings, stores the printer as disconnected and lists them.
        assertTrue(waitFor { ShadowDialog.getLatestDialog() is ZebraMediaSettingDialog && ShadowDialog.getLatestDialog().isShowing })
        val dialog = ShadowDialog.getLatestDialog() as ZebraMediaSettingDialog
        val stepper = dialog.findViewById<StepperStringWithProgressBar>(R.id.mediaTypeStepper)
        // The stepper shows the media type the printer reported.
        assertEquals("mark", stepper._value)
        assertEquals("paper out", dialog.findViewById<TextView>(R.id.mediaStatusTextView).text.toString())
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        // The row shows the stored state: no Disconnect button (its layout is run by hand while frames wait).
        val row = { list.measure(exactly(list.width), exactly(list.height)); list.layout(0, 0, list.width, list.height); list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.cell_paired_printer_disconnect) }
        assertTrue(waitFor { row()?.visibility == View.GONE })
        assertFalse(activity.viewModel.getAppControlPlain()!!.isConnected)

        // A tap on the stepper's next arrow sets the printer's media type.
        stepper.measure(exactly(600), exactly(150))
        stepper.layout(0, 0, 600, 150)
        stepper.draw(Canvas(Bitmap.createBitmap(600, 150, Bitmap.Config.ARGB_8888)))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) stepper.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 590f, 75f, 0))
        // The type was "mark", the last of "continuous|mark", so the next value wraps to
        // "continuous".
        assertTrue(waitFor { printer.get("media.type") == "continuous" })
    }

    @Test
    fun zebraStaysTheStoredBluetoothPrinterAfterItsSettingsAreRead() {
        printer.set("device.product_name", "ZQ630")
        printer.set("media.status", "")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // The same printer paired again, with no media type or page-size rows seeded.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(paired(mac, "Zebra ZQ630")))
        serveBluetooth { input, output -> printer.serve(input, output) }
        val activity = Robolectric.buildActivity(BluetoothActivity::class.java).setup().get()
        activity.viewModel.insertAppControl(AppControlEntity(1, 0, false, false, 0, "", "", "", "", "", "", "", "", false, false, 1,
            true, "2", 203, "", false, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "", false, 0, 0, false, "", false))
        activity.viewModel.insertUtilities(UtilitiesEntity(3, 3, "Zebra Technologies", "ZQ630", "MS", "Media Status", command = "media.status"))
        val list = activity.findViewById<RecyclerView>(R.id.paired_bluetooth_recyclerview)
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(0) != null })

        ShadowChoreographer.setPaused(true)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cell_paired_printer_connect).performClick()
        assertTrue(waitFor { ShadowDialog.getLatestDialog() is ZebraMediaSettingDialog })
        // An empty status is asked again a few times, then listed as it is.
        assertEquals("", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.mediaStatusTextView).text.toString())
        // The printer is stored as disconnected, but still as the app's Bluetooth printer.
        val stored = activity.viewModel.getAppControlPlain()!!
        // Read after the dialog shows, when the connect flow has stored the printer.
        assertTrue(stored.isBluetooth)
        assertEquals(mac, stored.macAddress)
    }

    private fun paired(address: String, name: String): BluetoothDevice =
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).also {
            shadowOf(it).setName(name)
            shadowOf(it).setBondState(BluetoothDevice.BOND_BONDED)
        }

    @Test
    fun brotherAndHoneywellAreCheckedThenSentToTheServer() {
        // Reading dir starts the REST server and sets its address before the activity builds its
        // REST client.
        RestStandIn.dir
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val brother = paired("00:11:22:33:44:77", "Brother QL-810W")
        val honeywell = paired("00:11:22:33:44:88", "Honeywell RP4")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(brother, honeywell))
        val brotherPrinter = BrotherPrinterStandIn('4', '9')
        serveBluetooth { input, output -> brotherPrinter.serve(input, output) }

        val activity = Robolectric.buildActivity(BluetoothActivity::class.java).setup().get()
        activity.viewModel.insertAppControl(AppControlEntity(1, 0, false, false, 0, "", "", "", "", "", "", "", "", false, false, 1,
            true, "2", 203, "", false, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "", false, 0, 0, false, "", false))
        // Both bonded devices must be listed before either is tapped.
        assertTrue(waitFor { activity.arrayListPairedBluetooth.size == 2 })
        // The stored manufacturer and model joined by a space and trimmed, or null while no row
        // exists for the address.
        val saved = { address: String -> activity.viewModel.getPrinterPlain(address)?.let { it.manufacturer + " " + it.printerModel }?.trim() }
        for (address in listOf(brother.address, honeywell.address)) {
            // Position 0 is passed for both taps; the item itself is picked by address.
            activity.onListClick(0, activity.arrayListPairedBluetooth.first { it.bluetoothDevice.address == address })
            assertTrue(waitFor { saved(address)?.isNotEmpty() == true })
            // The Brother printer stand-in answers no other device.
            serveBluetooth(null)
        }
        // The stored model has an underscore where the name has a hyphen; the second printer,
        // whose connection no object answers, is stored with the make and model from its name.
        assertEquals("Brother QL_810W", saved(brother.address))
        assertEquals("Honeywell RP4", saved(honeywell.address))

        // A fixed Android id, because the server keys each sent printer by it.
        val androidId = "b1b2c3d4e5f60708"
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, androidId)
        // Closing the screen sends the stored printers to the server.
        activity.findViewById<android.view.View>(R.id.bluetooth_close_button).performClick()
        val store = File(RestStandIn.dir, "store.properties")
        // Re-reads the server's store.properties on each poll; the key joins a prefix, the Android
        // id and the address.
        val sent = { java.util.Properties().apply { if (store.exists()) store.reader().use { load(it) } }.getProperty("printer..$androidId.${brother.address}") }
        assertTrue(waitFor { sent() != null })
        // Tab-separated manufacturer, model and the device's Bluetooth name.
        assertEquals("Brother\tQL_810W\tBrother QL-810W", sent())
    }

    @Test
    fun pullToRefreshShowsSavedModelsAndScans() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val zebra = paired(mac, "Zebra ZQ630")
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(zebra))
        val activity = Robolectric.buildActivity(BluetoothActivity::class.java).setup().get()
        activity.viewModel.insertAppControl(AppControlEntity(1, 0, false, false, 0, "", "", "", "", "", "", "", "", false, false, 1,
            true, "2", 203, "", false, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "", false, 0, 0, false, "", false))
        // The list must be loaded once before the stored model is inserted.
        assertTrue(waitFor { activity.arrayListPairedBluetooth.size == 1 })
        // Inserted after the first load, so only a refresh can show the model in the list.
        activity.viewModel.insertPrinter(PrintersEntity(0, "Zebra Technologies", "ZQ630", mac, "Zebra ZQ630", 0, "", "", "", ""))
        // Discovery is stopped first, so the check after the refresh shows that onRefresh started
        // a scan.
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery()
        assertFalse(BluetoothAdapter.getDefaultAdapter().isDiscovering)

        activity.onRefresh()
        // A refresh both reloads the list with the stored model and starts discovery.
        assertTrue(waitFor { activity.arrayListPairedBluetooth.singleOrNull()?.printerModel == "ZQ630" && BluetoothAdapter.getDefaultAdapter().isDiscovering })
    }
}
