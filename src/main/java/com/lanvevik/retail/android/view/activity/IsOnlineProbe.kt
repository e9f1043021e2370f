/*
 * Checks connectivity by opening a TCP connection to a host and port from build configuration. The
 * outcome goes into a caller-owned IntRef.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.BuildConfig
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketAddress
import kotlin.jvm.internal.Ref

// Sets result to 1 when a DNS server can be reached, 2 otherwise.
internal fun isOnlineProbe(result: Ref.IntRef) {
        try {
            val socket = Socket()
            val socketAddress: SocketAddress = InetSocketAddress(BuildConfig.ONLINE_PROBE_HOST, BuildConfig.ONLINE_PROBE_PORT)

            // The connect blocks for up to 1500 ms, and a timeout or refusal raises IOException.
            socket.connect(socketAddress, 1500)
            socket.close()

            result.element = 1
        } catch (e: IOException) {
            result.element = 2
        }
    }
