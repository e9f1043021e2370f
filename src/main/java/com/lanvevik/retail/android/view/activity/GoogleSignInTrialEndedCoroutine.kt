/*
 * Handles an expired trial by showing a notice, signing the Google client out and failing the
 * manual sign-in.
 */
package com.lanvevik.retail.android.view.activity

class GoogleSignInTrialEndedCoroutine(private val activity: SignInActivity) {
    suspend operator fun invoke() {
        activity.showSignInCard("Trial periods ended.")
        activity.GoogleClientSignOut()
        activity.failedManualSignIn()
    }
}
