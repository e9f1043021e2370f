/*
 * Invoking with a scope launches a coroutine that shows a head-open toast through the activity and
 * returns its Job.
 */
package com.lanvevik.retail.android.view.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SendTestZebraToast4(private val activity : BluetoothActivity)
{
    operator fun invoke(scope: CoroutineScope) = scope.launch {

        activity.showToast("Printer Head Open.")


    }
}
