/*
 * Wraps an Android BluetoothDevice with mutable descriptive and state fields gathered around
 * discovery. It defines equality, hashing and text over all eight constructor properties,
 * replacing the data class versions.
 */
package com.lanvevik.retail.android.domain

import android.bluetooth.BluetoothDevice

data class CustomBluetoothDevice(
    val bluetoothDevice: BluetoothDevice,
    var manufacturer: String,
    var printerModel: String,
    var nickName: String,
    var discoverState: Boolean,
    var connState: Boolean,
    var searchedByBarcode: Boolean,
    var discoveredTime: Long
) {

    /**
     * Two wrappers are equal only if the wrapped devices are equal under BluetoothDevice.equals
     * and all strings, flags and discoveredTime also match. The same device seen at different
     * times therefore compares unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomBluetoothDevice) return false

        val that = other as CustomBluetoothDevice?

        if (bluetoothDevice != that!!.bluetoothDevice) return false
        if (manufacturer != that.manufacturer) return false
        if (printerModel != that.printerModel) return false
        if (nickName != that.nickName) return false
        if (discoverState != that.discoverState) return false
        if (connState != that.connState) return false
        if (searchedByBarcode != that.searchedByBarcode) return false

        return discoveredTime == that.discoveredTime
    }

    /**
     * Combines the same eight values as equals with the multiplier 31, mapping Booleans to 1 or 0.
     * Since seven of them are vars, mutating one after the object is put into a hash-based
     * collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = bluetoothDevice.hashCode()
        result = 31 * result + manufacturer.hashCode()
        result = 31 * result + printerModel.hashCode()
        result = 31 * result + nickName.hashCode()
        result = 31 * result + if (discoverState) 1 else 0
        result = 31 * result + if (connState) 1 else 0
        result = 31 * result + if (searchedByBarcode) 1 else 0
        result = 31 * result + discoveredTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "CustomBluetoothDevice(bluetoothDevice=$bluetoothDevice, manufacturer=$manufacturer, printerModel=$printerModel, nickName=$nickName, discoverState=$discoverState, connState=$connState, searchedByBarcode=$searchedByBarcode, discoveredTime=$discoveredTime)"
    }
}
