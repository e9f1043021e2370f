/*
 * Hides BluetoothActivity's connection progress layout and empties its message text.
 */
package com.lanvevik.retail.android.view.activity

import android.view.View

private fun BluetoothActivity.clearConnectionProgress() {

    binding.connectionProgressLayout.visibility = View.GONE
    binding.connectionProgressMessage.text = ""
}
