/*
 * Replaces the stored utility rows with a freshly received list, then moves the sign-in screen on
 * to the main app. Invoking it clears the table on an IO coroutine, starts one IO coroutine per
 * received row to insert its copy, and starts a main-thread coroutine that updates the sign-in
 * card and navigates with the stored message.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

internal class LoadUtilitiesCallback(
    private val activity: SignInActivity,
    private val message: String
) : (ArrayList<UtilitiesEntity>) -> Unit {
    override fun invoke(it: ArrayList<UtilitiesEntity>) {
        val deleteJob = GlobalScope.async(Dispatchers.IO) {
            // 내부 데이터베이스 데이터를 모두 제거한다.
            activity.viewModel.deleteAllUtilities()
        }

        activity.showSignInCard("Receiving printer information")
        // Each row is copied into a new entity with id 0 and a blank value, so an incoming
        // value is not kept.
        for (unit in it) {
            GlobalScope.async(Dispatchers.IO) {
                // Waiting here keeps every insert after the clear, so new rows are not wiped by
                // it; the inserts still run concurrently with each other, so their stored order is
                // not fixed.
                deleteJob.await()
                // 가져온 정보를 내부 데이터 베이스에 저장한다.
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

        // Started at once and awaiting none of the jobs above, so navigation is not ordered after
        // the clear or the inserts; with an empty list, only the clear and this step run.
        GlobalScope.async(Dispatchers.Main) {
            // 메인 화면으로 이동한다.
            activity.showSignInCard("Trial periods.")
            activity.moveToMainApp(message)
        }
    }
}
