package com.lanvevik.retail.android.view.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.room.AppDatabase
import com.lanvevik.retail.android.room.entity.AppControlEntity
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.printer.ZebraPrinterStandIn
import java.util.UUID

/** B13: the Bluetooth screen checks a paired Zebra printer's model, and connects it. */
@RunWith(RobolectricTestRunner::class)
class BluetoothActivityTest {
    private val printer = ZebraPrinterStandIn(0, null)
    private val mac = "00:11:22:33:44:66"

    @After
    fun stop() {
        printer.close()
        // A fresh database for the next test: the instance outlives a test in the full run.
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    private fun waitFor(what: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 20000
        while (!what() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return what()
    }

    @Test
    fun pairedZebraIsCheckedAndConnected() {
        printer.set("device.product_name", "ZQ630")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
        val zebra = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
        shadowOf(zebra).setName("Zebra ZQ630")
        shadowOf(zebra).setBondState(BluetoothDevice.BOND_BONDED)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(setOf(zebra))
        val socket = zebra.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
        Thread { printer.serve(shadowOf(socket).outputStreamSink, shadowOf(socket).inputStreamFeeder) }.apply { isDaemon = true }.start()

        val activity = Robolectric.buildActivity(BluetoothActivity::class.java).setup().get()
        activity.viewModel.insertAppControl(AppControlEntity(1, 0, false, false, 0, "", "", "", "", "", "", "", "", false, false, 1,
            true, "2", 203, "", false, false, 0, 0, false, 0, "", "", 0, "", "", 0, 0, "", false, 0, 0, false, "", false))
        activity.viewModel.insertUtilities(UtilitiesEntity(1, 1, "Zebra Technologies", "ZQ630", "PS", "Page Size", value = "4x6", itemValues = "2x1|4x6"))
        val list = activity.findViewById<RecyclerView>(R.id.paired_bluetooth_recyclerview)
        assertTrue(waitFor { list.findViewHolderForAdapterPosition(0) != null })

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The main looper is not run from here on: the media settings dialog that opens next spins
        // its steppers for ever, and Robolectric would run those frames without end.
        val connected = { activity.viewModel.getAppControlPlain()!!.let { it.isConnected && it.macAddress == mac } }
        val deadline = System.currentTimeMillis() + 20000
        while (!connected() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(connected())
        assertEquals("Zebra Technologies", activity.viewModel.getAppControlPlain()!!.printerManufacturer)
        assertEquals("ZQ630", activity.viewModel.getPrinterPlain(mac)!!.printerModel)
    }
}
