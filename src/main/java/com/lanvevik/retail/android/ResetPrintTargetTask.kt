/*
 * Clears both print-target values in the app control through the view model.
 */
package com.lanvevik.retail.android

internal class ResetPrintTargetTask(private val activity: ActivitySend) {
    fun execute() = activity.viewModel.updateAppControl_PrintTarget("", "")
}
