/*
 * Suspending helper that passes a fixed PNG file name and relative path to the view model,
 * returning its Int result.
 */
package com.lanvevik.retail.android

suspend fun pngPrintTargetUpdate(activity: ActivitySend): Int {
    return activity.viewModel.updateAppControl_PrintTarget("temp.png", "./temp.png")
}
