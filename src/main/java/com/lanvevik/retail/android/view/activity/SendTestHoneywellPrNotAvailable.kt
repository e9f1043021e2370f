/*
 * Launches a coroutine in the caller's scope that shows a toast saying the print service is
 * unavailable and suggesting a restart.
 */
package com.lanvevik.retail.android.view.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SendTestHoneywellPrNotAvailable(private val activity : BluetoothActivity)
{
    operator fun invoke(scope: CoroutineScope) = scope.launch {

        activity.showToast("Print Service is not available. If you installed LinePrintService, please exit and restart the app.")


    }
}
