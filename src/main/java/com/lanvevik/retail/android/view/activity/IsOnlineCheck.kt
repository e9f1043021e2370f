/*
 * Tests connectivity by opening a TCP socket to the configured probe host and port. It writes 1
 * into the ref on success or 2 on any IOException.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.BuildConfig
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.jvm.internal.Ref

fun isOnlineCheck(result: Ref.IntRef)
{
    try
    {
        val sock = Socket()
        val socketAddress = InetSocketAddress(BuildConfig.ONLINE_PROBE_HOST, BuildConfig.ONLINE_PROBE_PORT) // google dns and port for connection
        // Blocks the calling thread for up to 1500 ms while waiting for the connection.
        sock.connect(socketAddress, 1500)
        sock.close()

        result.element = 1
    }
    catch(e: IOException)
    {
        result.element = 2
    }
}
