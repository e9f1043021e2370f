/*
 * Sets the view model's print target to "temp.pdf" with path "./temp.pdf".
 */
package com.lanvevik.retail.android

fun ActivitySend.printTempPdfTarget() = viewModel.updateAppControl_PrintTarget("temp.pdf","./temp.pdf")
