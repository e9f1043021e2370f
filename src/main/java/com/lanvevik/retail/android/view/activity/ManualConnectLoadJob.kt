/*
 * Loads all utilities into the shared reference and polls every 200 ms until it is non-null. It
 * then starts the dialog step on the main dispatcher in GlobalScope and returns that step's
 * Deferred result.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

suspend fun BluetoothActivity.manualConnectLoadJob(
    tempUtility: Ref.ObjectRef<List<UtilitiesEntity>?>,
    device: CustomBluetoothDevice
): Deferred<Any> {

    tempUtility.element = viewModel.getAllUtilitiesPlain()

    while (tempUtility.element == null) {
        delay(200)
    }

    return GlobalScope.async(Dispatchers.Main) { manualConnectDialogJob(tempUtility, device) }

}
