/*
 * Shows a trial-period notice on the sign-in card, then moves to the main app with message.
 */
package com.lanvevik.retail.android.view.activity

class TrialPeriodsSignInStep(
    private val activity: SignInActivity,
    private val message: String
) {

    fun run() {
        activity.showSignInCard("Trial periods.")
        activity.moveToMainApp(message)
    }
}
