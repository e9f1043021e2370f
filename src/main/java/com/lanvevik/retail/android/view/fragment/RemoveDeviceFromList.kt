/*
 * Drops a device's entries from the fragment's printer list, then re-posts that list.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.domain.CustomWifiDevice

class RemoveDeviceFromList(private val fragment: WifiFragment, private val device: CustomWifiDevice) : () -> Unit {

    override fun invoke() {
        // Remove every saved printer with the same IP address
        fragment.arrayListWifiPrinter!!.value!!.removeAll { it.ipAddress == device.ipAddress }

        // removeAll edits the list in place, so posting the same list back is what signals the
        // change.
        fragment.arrayListWifiPrinter!!.postValue(fragment.arrayListWifiPrinter!!.value!!)
    }
}
