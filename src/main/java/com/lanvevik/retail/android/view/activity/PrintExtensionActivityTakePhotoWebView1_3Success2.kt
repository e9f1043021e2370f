/*
 * Sets the print target to name "temp.pdf" and path "./temp.pdf", returning the view model's Int.
 */
package com.lanvevik.retail.android.view.activity

suspend fun PrintExtensionActivity.takePhotoWebView1_3Success2(): Int {
    return viewModel.updateAppControl_PrintTarget("temp.pdf","./temp.pdf")
}
