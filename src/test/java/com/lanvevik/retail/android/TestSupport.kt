package com.lanvevik.retail.android

import android.bluetooth.BluetoothAdapter
import android.os.Looper
import com.lanvevik.retail.android.room.AppDatabase
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBluetoothDevice
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

/** Closes and forgets the app's database, so each test starts with a new one. */
fun resetAppDatabase() {
    val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as AppDatabase?)?.close()
    field.set(null, null)
}

/** Runs the main looper until the condition holds; fails after 15 s. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15000
    while (!condition()) {
        assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/**
 * Like waitFor, where the main looper never idles (the settings cells' steppers spin without end): runs a bounded
 * number of its tasks at a time; false after 20 s.
 */
fun waitForTasks(what: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + 20000
    while (!what() && System.currentTimeMillis() < deadline) {
        repeat(20) { shadowOf(Looper.getMainLooper()).runOneTask() }
        Thread.sleep(20)
    }
    return what()
}

/** Writes a plain PDF (uncompressed page tree, no content, no xref table) whose pages have the given sizes in points. */
fun writePdf(file: File, vararg pages: Pair<Int, Int>): File = file.apply {
    val kids = pages.indices.joinToString(" ") { "${it + 3} 0 R" }
    writeText("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n" +
        "2 0 obj << /Type /Pages /Kids [$kids] /Count ${pages.size} >> endobj\n" +
        pages.mapIndexed { i, (w, h) -> "${i + 3} 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] >> endobj\n" }.joinToString("") +
        "trailer << /Root 1 0 R >>\n%%EOF\n")
}

/**
 * Serves the app's Bluetooth links with serve until the returned flag is set. Robolectric keeps one RFCOMM socket
 * for every device, and a closed one cannot connect again: once a link is connected, the next one gets a fresh socket.
 */
fun serveBluetooth(serve: (InputStream, OutputStream) -> Unit): AtomicBoolean {
    val stop = AtomicBoolean()
    val field = ShadowBluetoothDevice::class.java.getDeclaredField("bluetoothSocket").apply { isAccessible = true }
    val device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:00:00:00:00:00")
    Thread {
        while (!stop.get()) {
            val socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))
            Thread { serve(shadowOf(socket).outputStreamSink, shadowOf(socket).inputStreamFeeder) }.apply { isDaemon = true }.start()
            while (!socket.isConnected && !stop.get()) Thread.sleep(10)
            if (!stop.get()) field.set(null, null)
        }
    }.apply { isDaemon = true }.start()
    return stop
}
