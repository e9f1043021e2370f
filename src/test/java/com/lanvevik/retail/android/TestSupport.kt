package com.lanvevik.retail.android

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Looper
import com.lanvevik.retail.android.room.AppDatabase
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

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
 * Robolectric's Bluetooth device, registered for all tests (robolectric.properties). Android makes a new socket at each
 * createRfcommSocketToServiceRecord, and the peer serves each connection; Robolectric's shadow keeps one socket, which
 * no longer connects once closed. While a test serves the peer (serveBluetooth), each socket the app makes, secure or
 * insecure, is a new one whose streams go to the peer and whose remote device is this device, as on Android; else
 * Robolectric's own sockets.
 */
@Implements(BluetoothDevice::class)
class ShadowBluetoothPeer : ShadowBluetoothDevice() {
    @RealObject private lateinit var device: BluetoothDevice

    @Implementation
    override fun createRfcommSocketToServiceRecord(uuid: UUID): BluetoothSocket = peerSocket() ?: super.createRfcommSocketToServiceRecord(uuid)

    @Implementation
    protected fun createInsecureRfcommSocketToServiceRecord(uuid: UUID): BluetoothSocket =
        peerSocket() ?: reflector(Real::class.java, device).createInsecureRfcommSocketToServiceRecord(uuid)

    private fun peerSocket(): BluetoothSocket? {
        val serve = peer?.takeIf { it.first === RuntimeEnvironment.getApplication() }?.second ?: return null
        val socket = Shadow.newInstanceOf(BluetoothSocket::class.java).also { ReflectionHelpers.setField(it, "mDevice", device) }
        Thread { serve(shadowOf(socket).outputStreamSink, shadowOf(socket).inputStreamFeeder) }.apply { isDaemon = true }.start()
        return socket
    }

    @ForType(BluetoothDevice::class)
    interface Real {
        @Direct fun createInsecureRfcommSocketToServiceRecord(uuid: UUID): BluetoothSocket
    }

    companion object {
        /** The test's application (a peer set in an earlier test serves nothing) and its peer. */
        @Volatile var peer: Pair<Any, (InputStream, OutputStream) -> Unit>? = null
    }
}

/** Serves each Bluetooth connection that the app opens from now on in this test with serve; null: none. */
fun serveBluetooth(serve: ((InputStream, OutputStream) -> Unit)?) {
    ShadowBluetoothPeer.peer = serve?.let { RuntimeEnvironment.getApplication() to it }
}
