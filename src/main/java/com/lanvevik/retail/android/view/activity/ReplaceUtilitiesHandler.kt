package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ReplaceUtilitiesHandler(
    private val activity: SignInActivity,
    private val message: String
) : (ArrayList<UtilitiesEntity>) -> Unit {

    /**
     * Delete, each insert and the production step are separate unawaited coroutines, so inserts
     * can start before the delete has finished.
     */
    override fun invoke(response: ArrayList<UtilitiesEntity>) {
        GlobalScope.async(Dispatchers.IO) {
            DeleteUtilitiesStep(activity).run()
        }
        activity.showSignInCard("Receiving printer information")
        for (x in response) {
            GlobalScope.async(Dispatchers.IO) {
                InsertUtilityStep(activity, x).run()
            }
        }
        GlobalScope.async(Dispatchers.Main) {
            ProductionLicenseSignInStep(activity, message).run()
        }
    }
}
