/*
 * Clears the stored print target by writing two empty strings through the service's view model.
 */
package com.lanvevik.retail.android.service

internal class SuccessUpdate(private val service: MobiPrintService) {
    suspend operator fun invoke() = service.viewModel.updateAppControl_PrintTarget("", "")
}
