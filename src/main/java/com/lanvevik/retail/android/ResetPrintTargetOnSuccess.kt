package com.lanvevik.retail.android

// Reset PrintTarget on success paths
internal fun resetPrintTargetOnSuccess(activity: ActivitySend): Int {
    // Success and failure paths clear PrintTarget the same way, to two empty strings.
    return activity.viewModel.updateAppControl_PrintTarget("", "")
}
