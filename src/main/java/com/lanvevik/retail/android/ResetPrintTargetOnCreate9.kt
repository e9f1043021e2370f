/*
 * Passes empty strings for both print-target values and returns the view model's Int result.
 */
package com.lanvevik.retail.android

// Reset PrintTarget
internal fun resetPrintTargetOnCreate9(activity: ActivitySend): Int {
    return activity.viewModel.updateAppControl_PrintTarget("", "")
}
