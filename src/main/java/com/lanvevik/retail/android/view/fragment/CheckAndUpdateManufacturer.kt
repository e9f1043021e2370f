/*
 * Hands a Bluetooth device to the host MainActivity's model and manufacturer check; the cast fails
 * unless the fragment is attached to a MainActivity.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.view.activity.MainActivity
import com.lanvevik.retail.android.view.activity.checkAndUpdateModelAndManufacturer

suspend fun WifiFragment.checkAndUpdateManufacturer(device: CustomBluetoothDevice) =
    (activity as MainActivity).checkAndUpdateModelAndManufacturer(device)
