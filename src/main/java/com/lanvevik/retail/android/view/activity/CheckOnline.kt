/*
 * Probes reachability by opening a TCP socket to the build-configured probe host and port, writing
 * 1 into the shared IntRef on success and 2 on any IOException.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.BuildConfig
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlin.jvm.internal.Ref

internal fun SignInActivity.checkOnline(result: Ref.IntRef) {
    try {
        // The connect call blocks the calling thread for at most 1.5 seconds.
        val timeoutMs = 1500
        val sock = Socket()
        val sockaddr = InetSocketAddress(BuildConfig.ONLINE_PROBE_HOST, BuildConfig.ONLINE_PROBE_PORT)
        sock.connect(sockaddr, timeoutMs)
        sock.close()
        result.element = 1
    } catch (e: IOException) {
        result.element = 2
    }
}
