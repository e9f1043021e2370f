/*
 * Handles a successful Firebase sign-in: shows a license-check card, logs the user's email, then
 * passes the user's ID token to firebaseAuthWithApple.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log
import com.google.firebase.auth.AuthResult

internal class AuthResultHandler(
    private val activity: SignInActivity
) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        activity.showSignInCard("Checking your license")
        Log.e(activity.TAG, "ㅇㅐ플 사인인 성공: ${result.user!!.email}")

        // Passing false reuses the cached token instead of forcing a refresh.
        activity.firebaseAuthWithApple("${result.user!!.getIdToken(false).result.token}")
    }
}
