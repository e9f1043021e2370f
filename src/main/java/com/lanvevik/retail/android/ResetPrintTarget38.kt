/*
 * Passes empty strings for both print target arguments to the view model.
 */
package com.lanvevik.retail.android

fun ActivitySend.resetPrintTarget38() = viewModel.updateAppControl_PrintTarget("","")
