/*
 * Handles an ended trial: shows the message on the sign-in card, signs out of Google, then runs
 * the failed-manual-sign-in path.
 */
package com.lanvevik.retail.android.view.activity

class TrialEndedSignOut(private val activity: SignInActivity) {
    operator fun invoke() {
        activity.showSignInCard("Trial periods ended.")
        activity.GoogleClientSignOut()
        activity.failedManualSignIn()
    }
}
