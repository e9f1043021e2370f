/*
 * Fills the list on an IO worker and then shows the media dialog on the main thread once the copy
 * reports success.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.room.entity.UtilitiesEntity

import java.util.ArrayList

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

@OptIn(DelicateCoroutinesApi::class)
suspend fun BluetoothActivity.launchMediaDialog(arrayListMediaDialog: ArrayList<UtilitiesEntity>) {
    val isRead = GlobalScope.async(Dispatchers.IO) {
        copyUtilitiesToList(arrayListMediaDialog)
    }

    // Suspends until the copy finishes; copyUtilitiesToList always returns true, so this branch is
    // always taken.
    if (isRead.await()) {
        // This coroutine is not awaited, so the function returns before the dialog appears.
        GlobalScope.async(Dispatchers.Main) {
            showMediaSettingDialog(arrayListMediaDialog)
        }
    }
}
