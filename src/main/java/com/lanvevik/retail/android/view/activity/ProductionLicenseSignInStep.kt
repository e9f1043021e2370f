/*
 * Shows a production-license notice on the sign-in card, then moves to the main app with message.
 */
package com.lanvevik.retail.android.view.activity

class ProductionLicenseSignInStep(
    private val activity: SignInActivity,
    private val message: String
) {

    fun run() {
        activity.showSignInCard("Production license.")
        activity.moveToMainApp(message)
    }
}
