/*
 * Clears all stored utility records through the sign-in view model.
 */
package com.lanvevik.retail.android.view.activity

class GoogleSignInDeleteUtilitiesCoroutine(private val activity: SignInActivity) {
    suspend operator fun invoke() {
        activity.viewModel.deleteAllUtilities()
    }
}
