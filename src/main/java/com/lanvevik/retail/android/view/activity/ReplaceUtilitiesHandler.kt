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
     * The delete and then the inserts run in one coroutine, so no insert is lost to the delete;
     * the production step does not wait for them.
     */
    override fun invoke(response: ArrayList<UtilitiesEntity>) {
        activity.showSignInCard("Receiving printer information")
        GlobalScope.async(Dispatchers.IO) {
            DeleteUtilitiesStep(activity).run()
            for (x in response) {
                InsertUtilityStep(activity, x).run()
            }
        }
        GlobalScope.async(Dispatchers.Main) {
            ProductionLicenseSignInStep(activity, message).run()
        }
    }
}
