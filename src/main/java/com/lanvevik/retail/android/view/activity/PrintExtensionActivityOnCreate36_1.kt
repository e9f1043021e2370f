/*
 * Forwards the autoPrint flag to the view model's auto-print update and returns its Int result.
 */
package com.lanvevik.retail.android.view.activity

suspend fun PrintExtensionActivity.onCreate36(autoPrint: Boolean): Int {
    return viewModel.updateAppControl_AutoPrint(autoPrint)
}
