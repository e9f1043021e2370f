/*
 * Calls updateAppControl_PrintTarget with empty name and path, returning the view model's Int
 * result unchanged.
 */
package com.lanvevik.retail.android.view.activity

suspend fun PrintExtensionActivity.onCreate27(): Int {
    return viewModel.updateAppControl_PrintTarget("", "")
}
