/*
 * Reloads the page-size list from the connected printer; returns true.
 */
package com.lanvevik.retail.android.view.activity

suspend fun MainActivity.autoConnect5Job(): Boolean {
    viewModel.updateAppControl_PageSizeListFromConnectedPrinter()
    return true
}
