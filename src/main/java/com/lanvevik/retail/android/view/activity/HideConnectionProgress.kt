/*
 * Hides the connection progress layout and clears its message text so no stale status remains.
 */
package com.lanvevik.retail.android.view.activity

import android.view.View

// hide connection progress
fun BluetoothActivity.hideConnectionProgress() {
  binding.connectionProgressLayout.visibility = View.GONE
  binding.connectionProgressMessage.text = ""
}
