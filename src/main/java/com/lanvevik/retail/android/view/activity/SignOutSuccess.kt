/*
 * Handles a successful sign-out result. It broadcasts a sign-out action and signs out of Firebase
 * at once, then starts an asynchronous Google sign-out. Only when that Google task succeeds does
 * it clear the last login in the background, reset the page and open SignInActivity. If the Google
 * step fails, the user is asked to retry, but the broadcast and Firebase sign-out have already
 * taken effect by then.
 */
package com.lanvevik.retail.android.view.activity

import android.content.Intent
import android.util.Log

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.ktx.auth
import com.google.firebase.ktx.Firebase
import com.lanvevik.retail.android.R
import com.lanvevik.retail.android.restful.ResultEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class SignOutSuccess(private val activity: MainActivity): (ResultEntity) -> Unit{
    override fun invoke(entity: ResultEntity) {
        Log.e(activity.TAG, "FactoryReset - Successfully ppdated to license un-assign.")
        activity.broadcastUpdate("com.arrowheadcorp.mobiprint.ACTION_SIGN_OUT")

        // Firebase sign out
        val auth: FirebaseAuth = Firebase.auth
        auth.signOut()
        // Google sign out
        val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(activity.getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        // The client is built from the same kind of options used for signing in, with an ID token
        // for the web client ID plus email, and its signOut is then called.
        val googleSignInClient = GoogleSignIn.getClient(activity, gso)
        // signOut returns at once, so every later step waits in the completion listener.
        val task: Task<Void> = googleSignInClient.signOut()

        task.addOnCompleteListener { task1 ->
            if (task1.isSuccessful) {
                // The delete runs on the IO dispatcher and is not awaited, so the navigation below
                // may go ahead before it finishes.
                GlobalScope.async(Dispatchers.IO) {
                    activity.viewModel.deleteLastLogin()
                }
                activity.hideSoftKeyboard()
                // Moves the main activity to page 0 before SignInActivity is started on top of it.
                activity.movePageTo(0)
                activity.startActivity(Intent(activity.baseContext, SignInActivity::class.java))
                // Replaces the default transition for this activity start with a fade-in and
                // fade-out.
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            } else {
                activity.showSnackBar("Please try sign out again.")
            }
        }

    }
}
