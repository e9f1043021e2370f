/*
 * Posts the signed-in Google email and an organization name to the REST service and handles the
 * reply on the main thread. On a "success" result it dismisses the organization-name dialog and
 * then opens a cancelable tutorial dialog. On "fail" or a stream error it shows the sign-in card
 * and a toast. The subscription is added to the activity's rxDisposable.
 */
package com.lanvevik.retail.android.view.activity

import android.util.Log

import com.lanvevik.retail.android.restful.RESTInterface
import com.lanvevik.retail.android.restful.RxkotlinRetrofitOkHttp3
import com.lanvevik.retail.android.view.dialog.OrganizationNameDialog
import com.lanvevik.retail.android.view.dialog.TutorialDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class OrganizationNameSave(
    private val activity: SignInActivity,
    private val organizationName: String,
    private val organizationNameDialog: OrganizationNameDialog
) {
    /**
     * Returns the value of adding the subscription to activity.rxDisposable, not the request's
     * outcome, which arrives later in the callbacks.
     */
    operator fun invoke(): Boolean {
        // The request runs on the io scheduler, and observeOn moves both callbacks to the main
        // thread for the dialog and view calls.
        val rxObservableServiceOrganizationNameSave = RxkotlinRetrofitOkHttp3.createRESTService(RESTInterface::class.java)
            .postOrganizationName(activity.googleSignInEmailAddress, organizationName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    if(result.result == "success") {
                        GlobalScope.async(Dispatchers.Main) {
                            organizationNameDialog.dismiss()

                            // Dispatchers.Main posts this nested coroutine after the dismissal
                            // block finishes, so the tutorial appears only after the dialog is
                            // dismissed.
                            GlobalScope.async(Dispatchers.Main){
                                try {
                                    val tutorialDialog = TutorialDialog(activity, activity.dialogListenerTutorial)
                                    tutorialDialog.setCancelable(true)
                                    tutorialDialog.setCanceledOnTouchOutside(true)
                                    tutorialDialog.show()
                                } catch (e: Exception) {
                                    Log.e(activity.TAG, "예외: ${e.message}")
                                }
                            }
                        }
                    } else if(result.result == "fail") {
                        // Only the exact "fail" string reaches here; any other result value leaves
                        // the screen unchanged.
                        activity.showSignInCard("Organization Name update failed.")
                        activity.showToast("Organization Name update failed.")
                    }
                },
                { error ->
                    activity.showSignInCard("Organization Name update failed.")
                    // The error's message goes on a second toast line.
                    activity.showToast("Organization Name update failed.\n${error.message}")
                    Log.e(activity.TAG, "예외6: ${error.message}")
                }
            )
        return activity.rxDisposable.add(rxObservableServiceOrganizationNameSave)
    }
}
