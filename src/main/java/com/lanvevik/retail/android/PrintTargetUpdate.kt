/*
 * Suspending helper that passes an empty name and path to the view model's print-target update and
 * returns its Int result.
 */
package com.lanvevik.retail.android

suspend fun printTargetUpdate(activity: ActivitySend): Int {
    return activity.viewModel.updateAppControl_PrintTarget("", "")
}
