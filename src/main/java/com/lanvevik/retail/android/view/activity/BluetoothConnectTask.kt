/*
 * Binds a device to the activity; run returns connectBluetooth's Boolean result.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

class BluetoothConnectTask(private val activity: BluetoothActivity, private val device: CustomBluetoothDevice) { fun run(): Boolean { return activity.connectBluetooth(device) } }
