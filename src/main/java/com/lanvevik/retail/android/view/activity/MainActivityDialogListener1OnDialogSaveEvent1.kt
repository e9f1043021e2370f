/*
 * Hands new ZPL code to the view model and returns its integer result unchanged.
 */
package com.lanvevik.retail.android.view.activity

suspend fun MainActivity.dialogListener1OnDialogSaveEvent1(newZplCode: String): Int {
    return viewModel.updateAppControl_InjectingZplCode(newZplCode)
}
