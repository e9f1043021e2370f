/*
 * Invoking with a scope launches a coroutine that shows an unknown-printer-language toast through
 * the activity and returns its Job.
 */
package com.lanvevik.retail.android.view.activity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SendTestZebraToast12(private val activity : BluetoothActivity)
{
    operator fun invoke(scope: CoroutineScope) = scope.launch {

        activity.showToast("PrinterLanguageUnknown. Plese try again.")


    }
}
