/*
 * Connects a Bluetooth device through the host activity, which must be a MainActivity.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.view.activity.MainActivity

suspend fun WifiFragment.connectBluetoothFromDialog(
    device: CustomBluetoothDevice
) = (activity as MainActivity).connectBluetooth(device)
