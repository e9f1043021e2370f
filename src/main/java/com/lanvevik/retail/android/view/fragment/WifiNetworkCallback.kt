package com.lanvevik.retail.android.view.fragment

import android.net.ConnectivityManager
import android.net.Network
import android.os.Build

// Binds the whole process to the network while it is available and releases it when lost.
class WifiNetworkCallback(private val mConnectivityManager: ConnectivityManager?) :
    ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        super.onAvailable(network)
        // From M on the manager must be non-null; older releases use the static process default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Binds only when nothing is bound yet, so the first available network keeps the
            // process.
            if (mConnectivityManager!!.boundNetworkForProcess == null) {
                mConnectivityManager!!.bindProcessToNetwork(network)
            }
        } else {
            if (ConnectivityManager.getProcessDefaultNetwork() == null) {
                ConnectivityManager.setProcessDefaultNetwork(network)
            }
        }
    }

    override fun onLost(network: Network) {
        super.onLost(network)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clears the binding only when it belongs to the lost network.
            if (mConnectivityManager!!.boundNetworkForProcess == network) {
                mConnectivityManager!!.bindProcessToNetwork(null)
            }
        } else {
            if (ConnectivityManager.getProcessDefaultNetwork() == network) {
                ConnectivityManager.setProcessDefaultNetwork(null)
            }
        }
    }
}
