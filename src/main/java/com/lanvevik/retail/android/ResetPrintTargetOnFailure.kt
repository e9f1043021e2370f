package com.lanvevik.retail.android

// Reset PrintTarget on failure paths
internal fun resetPrintTargetOnFailure(activity: ActivitySend): Int {
    // Performs the same empty-string reset as the success path and returns the view model's result
    // unchanged.
    return activity.viewModel.updateAppControl_PrintTarget("", "")
}
