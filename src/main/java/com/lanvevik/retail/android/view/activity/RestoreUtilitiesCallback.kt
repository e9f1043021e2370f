/*
 * Restores the stored utility rows from a received list and then moves the sign-in screen on to
 * the main app. Invoking it deletes all rows on an IO coroutine, starts one IO coroutine per
 * received row that inserts a copy after the delete finishes, and starts a main-thread coroutine
 * that shows a status text and navigates with the stored message.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class RestoreUtilitiesCallback(
    private val activity: SignInActivity,
    private val message: String
) : (ArrayList<UtilitiesEntity>) -> Unit {
    override fun invoke(it: ArrayList<UtilitiesEntity>) {
        val deleteJob = GlobalScope.async(Dispatchers.IO) {
            // 내부 데이터베이스 데이터를 모두 제거한다.
            activity.viewModel.deleteAllUtilities()
        }

        activity.showSignInCard("Receiving printer information")
        for (unit in it) {
            GlobalScope.async(Dispatchers.IO) {
                // Each insert suspends until the delete job completes, so no restored row is
                // removed by it; the inserts run concurrently with each other, so their order is
                // not fixed.
                deleteJob.await()
                // id is set to 0 and value to blank; all other fields are copied unchanged.
                activity.viewModel.insertUtilities(
                    UtilitiesEntity(
                        id = 0,
                        index = unit.index,
                        brand = unit.brand,
                        model = unit.model,
                        settingType = unit.settingType,
                        title = unit.title,
                        subTitle1 = unit.subTitle1,
                        subTitle2 = unit.subTitle2,
                        action1 = unit.action1,
                        action2 = unit.action2,
                        action3 = unit.action3,
                        action4 = unit.action4,
                        action5 = unit.action5,
                        action6 = unit.action6,
                        action7 = unit.action7,
                        action8 = unit.action8,
                        action9 = unit.action9,
                        action10 = unit.action10,
                        action11 = unit.action11,
                        command = unit.command,
                        value = "",
                        itemValues = unit.itemValues
                    )
                )
            }
        }

        // This coroutine waits on neither the delete nor the inserts, so navigation may happen
        // before all rows are stored; an empty list still clears the table and navigates.
        GlobalScope.async(Dispatchers.Main) {
            activity.showSignInCard("Production license.")
            activity.moveToMainApp(message)
        }
    }
}
