/*
 * Builds a suspend block that tries a blocking TCP connection to the host and port set in
 * BuildConfig, waiting at most 1500 ms, and writes the outcome into the shared IntRef.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.BuildConfig
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

// Probes a public DNS server; sets 1 when reachable, 2 otherwise
internal fun checkOnline(result: Ref.IntRef): suspend CoroutineScope.() -> Unit = {
    try {
        val socket = Socket()
        socket.connect(InetSocketAddress(BuildConfig.ONLINE_PROBE_HOST, BuildConfig.ONLINE_PROBE_PORT), 1500)
        socket.close()
        result.element = 1
    } catch (e: IOException) {
        // Any IOException, such as a connect timeout or an unresolvable host, leads here.
        result.element = 2
    }
}
