/*
 * Clears every stored utility entry through the sign-in activity's view model.
 */
package com.lanvevik.retail.android.view.activity

class DeleteUtilitiesStep(
    private val activity: SignInActivity
) {

    fun run() {
        activity.viewModel.deleteAllUtilities()
    }
}
