/*
 * Suspending helper that passes a fixed PDF file name and relative path to the view model,
 * returning its Int result.
 */
package com.lanvevik.retail.android

suspend fun pdfPrintTargetUpdate(activity: ActivitySend): Int {
    return activity.viewModel.updateAppControl_PrintTarget("temp.pdf", "./temp.pdf")
}
