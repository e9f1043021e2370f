/*
 * Passes an empty name and an empty path to the view model's print-target update and returns its
 * Int.
 */
package com.lanvevik.retail.android.view.activity

import java.util.concurrent.Callable

class PdfPickBlock2(
    private val activity: MainActivity
) : Callable<Int>{
    override fun call(): Int {
        return activity.viewModel.updateAppControl_PrintTarget("", "")
    }
}
