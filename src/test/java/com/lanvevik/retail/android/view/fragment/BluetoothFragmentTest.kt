/*
 * Runs MainActivity's Bluetooth page under Robolectric. Paired devices are set on the shadow
 * adapter before the activity is built, and printer replies come from serveBluetooth handlers that
 * read what the app writes and answer on the same link. Tests move to the page, wait for its
 * paired list and run a row's check through its confirmation dialog. They then read the fragment's
 * list, the database rows, the top-level selectedPrinter and the server's store.properties.
 * waitFor returns a Boolean for assertTrue instead of throwing, and stop() drops the database
 * singleton so the next test builds a fresh one.
 */
package com.lanvevik.retail.android.view.fragment

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Looper
import android.net.Uri
import android.provider.Settings
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.restful.RestStandIn
import com.lanvevik.retail.android.serveBluetooth
import com.lanvevik.retail.android.writePdf
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.view.activity.selectedPrinter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.printer.BrotherPrinterStandIn
import stubs.printer.ZebraPrinterStandIn
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/** The Bluetooth page checks a paired printer's model (Zebra, Brother, Brother type B, Honeywell), connects it and sends its list to the server. */
@RunWith(RobolectricTestRunner::class)
class BluetoothFragmentTest {
    /**
     * Answers the model check in the first test; it is closed after every test, even in tests that
     * never serve it.
     */
    private val printer = ZebraPrinterStandIn(0, null)
    /**
     * The address shared by the tests that use a single printer.
     */
    private val mac = "00:11:22:33:44:55"

    @After
    fun stop() {
        printer.close()
        // A fresh database for the next test: the instance outlives a test in the full run.
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    private fun waitFor(millis: Long = 20000, what: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + millis
        // Stops when the condition holds or the deadline passes; each pass runs everything due on
        // the main looper and sleeps 20 ms so server threads can answer.
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Evaluated once more, so a condition that became true during the last sleep still counts.
        return what()
    }

    private fun start(vararg bonded: BluetoothDevice): MainActivity {
        // Granted before the activity is built, so the page's permission checks pass from its
        // first display.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        // Bonded devices are set before the activity is built, so the page finds them when it
        // first lists paired printers.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(bonded.toSet())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.viewModel.insertAppControl(AppControlEntity(1, 0, false, false, 0, "", "", "", "", "", "", "", "", false, false, 1,
            true, "2", 203, "", false, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "", false, 0, 0, false, "", false))
        // The page sizes the sign-in downloads for the model.
        activity.viewModel.insertUtilities(UtilitiesEntity(1, 1, "Zebra Technologies", "ZQ520", "PS", "Page Size", value = "2x1", itemValues = "2x1|4x6"))
        return activity
    }

    /**
     * getRemoteDevice gives the device for this address, whose shadow then receives the name and
     * bond state.
     */
    private fun device(address: String, name: String, bonded: Boolean): BluetoothDevice =
        BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address).also {
            shadowOf(it).setName(name)
            shadowOf(it).setBondState(if (bonded) BluetoothDevice.BOND_BONDED else BluetoothDevice.BOND_NONE)
        }

    /**
     * single() fails if the activity holds no BluetoothFragment or more than one.
     */
    private fun fragment(activity: MainActivity) = activity.supportFragmentManager.fragments.filterIsInstance<BluetoothFragment>().single()

    @Test
    fun checkModelConnectAndSendList() {
        RestStandIn.dir
        // The printer reports this product name, from which the check derives the manufacturer and
        // model asserted below.
        printer.set("device.product_name", "ZQ520")
        val zebra = device(mac, "Zebra ZQ520", true)
        // Registered before start, so the link the check opens is answered from its first byte.
        serveBluetooth { input, output -> printer.serve(input, output) }
        val activity = start(zebra)
        activity.movePageFromMainToSub(0)
        val list = { activity.findViewById<RecyclerView>(R.id.paired_bluetooth_recyclerview) }
        // The paired list fills asynchronously, so the first row's holder is awaited before it is
        // tapped.
        assertTrue(waitFor { list()?.findViewHolderForAdapterPosition(0) != null })

        // The row's Auto Detection button hands its tap to the row.
        list().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<Button>(R.id.cell_paired_printer_connect).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The positive button confirms the check; the connection state is then awaited in the
        // fragment's list.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        assertTrue(waitFor { fragment(activity).arrayListPairedBluetooth.single().connState })
        assertEquals("Zebra Technologies", activity.viewModel.getPrinterPlain(mac)!!.manufacturer)
        // selectedPrinter is top-level state: the model followed by the link type in parentheses.
        assertEquals("ZQ520 (Bluetooth)", selectedPrinter)
        val appControl = activity.viewModel.getAppControlPlain()!!
        assertTrue(appControl.isBluetooth && appControl.isConnected && appControl.macAddress == mac)

        val androidId = "a1b2c3d4e5f60708"
        // The server stores the list under a key holding this Android id and the address, so the
        // id is set before the close button sends it.
        Settings.Secure.putString(activity.contentResolver, Settings.Secure.ANDROID_ID, androidId)
        activity.findViewById<android.view.View>(R.id.bluetooth_close_button).performClick()
        val store = File(RestStandIn.dir, "store.properties")
        // Null until the store file exists and holds the key; the value is manufacturer, model and
        // device name joined by tabs.
        val sent = { java.util.Properties().apply { if (store.exists()) store.reader().use { load(it) } }.getProperty("printer..$androidId.$mac") }
        waitFor { sent() != null }
        assertEquals("Zebra Technologies\tZQ520\tZebra ZQ520", sent())
    }

    @Test
    fun brotherAndHoneywellAreCheckedAndShowBrandAndModel() {
        val brother = device("00:11:22:33:44:77", "Brother QL-810W", true)
        val honeywell = device("00:11:22:33:44:88", "Honeywell RP4", true)
        val brotherPrinter = BrotherPrinterStandIn('4', '9')
        serveBluetooth { input, output -> brotherPrinter.serve(input, output) }
        val activity = start(brother, honeywell)
        activity.movePageFromMainToSub(0)
        val list = { activity.findViewById<RecyclerView>(R.id.paired_bluetooth_recyclerview) }
        // Both rows are awaited, since the first holder can appear before the second device is in
        // the list.
        assertTrue(waitFor { list()?.findViewHolderForAdapterPosition(0) != null && fragment(activity).arrayListPairedBluetooth.size == 2 })
        val rows = fragment(activity).arrayListPairedBluetooth
        for (address in listOf(brother.address, honeywell.address)) {
            // Each row is found by address rather than by its position in the list.
            fragment(activity).onListClick(0, rows.first { it.bluetoothDevice.address == address })
            shadowOf(Looper.getMainLooper()).idle()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            // A non-empty printerModel on that row marks its check as done.
            assertTrue(waitFor { rows.firstOrNull { it.bluetoothDevice.address == address }?.printerModel?.isNotEmpty() == true })
            // The Brother printer stand-in answers no other device.
            serveBluetooth(null)
        }
        // The shown text is manufacturer, a space and model; for the first device the hyphen of
        // its name comes back as an underscore.
        val shown = { address: String -> rows.first { it.bluetoothDevice.address == address }.let { it.manufacturer + " " + it.printerModel } }
        assertEquals("Brother QL_810W", shown(brother.address))
        assertEquals("Honeywell RP4", shown(honeywell.address))
    }

    @Test
    fun brotherTypeBIsCheckedConnectedAndPrintsEachPageOfEachCopy() {
        val typeB = device(mac, "RJ-3250WB", true)
        val received = ByteArrayOutputStream()
        // Answers ~!T with its model and nothing else (no Zebra or Brother status).
        serveBluetooth { input, output ->
            val seen = StringBuilder()
            // Reads byte by byte until end of stream, copying each into received under its lock,
            // because the test thread reads it at the same time.
            while (true) {
                val b = input.read().takeIf { it >= 0 } ?: break
                synchronized(received) { received.write(b) }
                // Answers with the model name only after that three-character query, so the
                // earlier steps of the check get nothing back.
                if (seen.append(b.toChar()).endsWith("~!T")) output.write("RJ-3250WB".toByteArray())
            }
        }
        val activity = start(typeB)
        // A page-size row for this model, in the form sign-in downloads.
        activity.viewModel.insertUtilities(UtilitiesEntity(2, 1, "Brother Type B", "RJ_3250WB", "PS", "Page Size", value = "2", itemValues = "2|3"))
        activity.movePageFromMainToSub(0)
        val list = { activity.findViewById<RecyclerView>(R.id.paired_bluetooth_recyclerview) }
        assertTrue(waitFor { list()?.findViewHolderForAdapterPosition(0) != null })
        list().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The check passes the Zebra and Brother steps, which get no answer, within seconds.
        assertTrue(waitFor { fragment(activity).arrayListPairedBluetooth.single().connState })
        assertEquals("RJ_3250WB (Bluetooth)", selectedPrinter)
        assertEquals("Brother Type B", activity.viewModel.getPrinterPlain(mac)!!.manufacturer)

        // Two copies of a PDF with two 144 by 72 pages make 2 × 2 = 4 pages to send.
        activity.viewModel.updateAppControl_NumberOfCopies(2)
        activity.viewModel.updateAppControl_PrintTarget("labels.pdf", "./labels.pdf")
        activity._uri = Uri.fromFile(writePdf(File(activity.cacheDir, "labels.pdf"), 144 to 72, 144 to 72))
        // Back to the main page, whose observed appControlRx must show the copies and target
        // before the print button is tapped.
        activity.movePageFromSubToMain(0)
        assertTrue(waitFor { activity.appControlRx?.numberOfcopies == 2 && activity.appControlRx?.targetName == "labels.pdf" })
        val button = activity.findViewById<Button>(R.id.print_print_button)
        button.performClick()
        // Counts the bitmap commands in all bytes received, one for each page sent.
        val pages = { Regex("BITMAP 0,0,").findAll(synchronized(received) { received.toString("ISO-8859-1") }).count() }
        // Each page is sent as its own label, the port held 7 s after each.
        assertTrue(waitFor(60000) { button.isEnabled && pages() == 4 })
    }

    @Test
    fun pullToRefreshTheDiscoveredListStopsItsSpinnerWithAPairedPrinterListed() {
        val activity = start(device(mac, "Zebra ZQ520", true))
        activity.movePageFromMainToSub(0)
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is BluetoothFragment && it.view != null } && fragment(activity).arrayListPairedBluetooth.size == 1 })
        val discovered = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_layout_discovered)
        // Set as a swipe would before onRefresh; the refresh must clear it while a paired printer
        // is listed.
        discovered.isRefreshing = true
        fragment(activity).onRefresh()
        assertTrue(waitFor { !discovered.isRefreshing })
    }

    @Test
    fun scannedMacComesFirstThenZebraThenBrother() {
        val activity = start()
        activity.movePageFromMainToSub(0)
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is BluetoothFragment && it.view != null } })
        val fragment = fragment(activity)
        val names = listOf("Brother RJ", "Zebra ZQ", "Printer", "Honeywell RP4", "Zebra ZT")
        names.forEachIndexed { i, name ->
            fragment.arrayListPairedBluetooth.add(CustomBluetoothDevice(device("00:00:00:00:00:0$i", name, true), "", "", "", true, false, false, 0))
        }
        // The scanned value is index 2's address without colons, so that row comes first and the
        // other four follow in the brand order asserted below, keeping their insertion order
        // within a brand.
        fragment.dialogListener.onDialogSaveEvent("000000000002", 1)
        assertEquals(listOf("Printer", "Zebra ZQ", "Zebra ZT", "Brother RJ", "Honeywell RP4"), fragment.arrayListPairedBluetooth.map { it.bluetoothDevice.name })
    }

    @Test
    fun foundPrinterWithoutANameTakesALongPress() {
        val activity = start()
        activity.movePageFromMainToSub(0)
        assertTrue(waitFor { activity.supportFragmentManager.fragments.any { it is BluetoothFragment && it.view != null } })
        // Discovery finds a printer that reports no name.
        val found = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:99")
        // The found device has no shadow name set, so it reaches the discovered list without a
        // name.
        activity.sendBroadcast(Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found))
        activity.findViewById<android.view.View>(R.id.bluetooth_go_to_discovery).performClick()
        val list = { activity.findViewById<RecyclerView>(R.id.discovered_bluetooth_recyclerview) }
        // The discovered pane, shown now, is laid out on the next frame.
        assertTrue(waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); list()?.findViewHolderForAdapterPosition(0) != null })
        // performLongClick returns true only when a long-click listener handled the press.
        assertTrue(list().findViewHolderForAdapterPosition(0)!!.itemView.performLongClick())
    }
}
