/*
 * Stores the fixed temp.pdf name and path as the print target.
 */
package com.lanvevik.retail.android.view.activity

private fun PrintExtensionActivity.updatePdfPrintTarget() = viewModel.updateAppControl_PrintTarget("temp.pdf", "./temp.pdf")
