/*
 * Clears every utility record through the sign-in activity's view model.
 */
package com.lanvevik.retail.android.view.activity

class UtilitiesDeleter(private val activity: SignInActivity) {
    operator fun invoke() {
        activity.viewModel.deleteAllUtilities()
    }
}
