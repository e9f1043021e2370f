/*
 * Probes connectivity by opening a TCP socket to the configured probe host and port within 1500
 * ms, setting resultCode to 1 on success or 2 on any IOException.
 */
package com.lanvevik.retail.android

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.jvm.internal.Ref

// isOnlineCheckCoroutine
internal suspend fun ActivitySend.activitySendIsOnlineCheck(
    resultCode: Ref.IntRef
) {
    try {
        val socket = Socket()
        socket.connect(InetSocketAddress(BuildConfig.ONLINE_PROBE_HOST, BuildConfig.ONLINE_PROBE_PORT), 1500)

        socket?.close()

        resultCode.element = 1
    } catch (e: IOException) {
        resultCode.element = 2
    }

}
