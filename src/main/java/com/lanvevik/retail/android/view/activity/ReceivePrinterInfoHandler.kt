package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ReceivePrinterInfoHandler(
    private val activity: SignInActivity,
    private val message: String
) : (ArrayList<UtilitiesEntity>) -> Unit {

    /**
     * Each per-item insert waits for the clear; the inserts and the trial step still run as
     * separate coroutines with no fixed completion order.
     */
    override fun invoke(response: ArrayList<UtilitiesEntity>) {
        //지우는 것
        val deleteJob = GlobalScope.async(Dispatchers.IO) {
            UtilitiesDeleter(activity)()
        }
        activity.showSignInCard("Receiving printer information")

        for (x in response) {
            GlobalScope.async(Dispatchers.IO) {
                deleteJob.await()
                UtilityInserter(activity, x)()
            }
        }
        GlobalScope.async(Dispatchers.Main) {
            TrialPeriodsSignInStep(activity, message).run()
        }
    }
}
