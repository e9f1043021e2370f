/*
 * Writes one printer setting over the activity's shared Zebra connection. It opens the connection
 * and retries once after a ConnectionException. It sends the entity's command with the given value
 * through SGD.SET, but only if the connection reports itself connected. Then it closes the
 * connection in a finally block.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import com.zebra.sdk.comm.ConnectionException
import com.zebra.sdk.printer.SGD

class ZebraSettingWriter(private val activity: BluetoothActivity, private val entity: UtilitiesEntity, private val value: String) {
    fun run() {
        try {
            activity.connZebra!!.open()

        } catch (e: ConnectionException) {
            Log.e(activity.TAG,"${object : Any() {}.javaClass.enclosingMethod!!.name}() - ConnectionException: ${e.message}")

            try {
                activity.connZebra!!.open()
            } catch (e1: ConnectionException) {
                Log.e(activity.TAG,"${object : Any() {}.javaClass.enclosingMethod!!.name}() - ConnectionException: ${e1.message}")
            }
        }

        // If both opens fail, isConnected is false and no command is sent. The finally still
        // closes the connection if SGD.SET throws.
        try {
            if (activity.connZebra!!.isConnected) {
                // Send the setting's command with the chosen value to the printer
                SGD.SET(entity.command, value, activity.connZebra!!)
            }
        } finally {
            activity.connZebra!!.close()
        }
    }
}
