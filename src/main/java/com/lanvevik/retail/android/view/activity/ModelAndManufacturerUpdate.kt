/*
 * Binds one device to the activity so that run passes it to checkAndUpdateModelAndManufacturer.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

class ModelAndManufacturerUpdate(private val activity: BluetoothActivity, private val device: CustomBluetoothDevice) { fun run() {activity.checkAndUpdateModelAndManufacturer(device) } }
