/*
 * Calls the view model's print-target update with two empty strings and returns its Int result.
 */
package com.lanvevik.retail.android.view.activity

suspend fun PrintExtensionActivity.print1_3(): Int {
    return viewModel.updateAppControl_PrintTarget("","")
}
