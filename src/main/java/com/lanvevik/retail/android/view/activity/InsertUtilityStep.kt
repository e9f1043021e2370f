/*
 * Copies one received utility entry and inserts the copy through the sign-in activity's view
 * model, returning the Long that the insert gives back.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.room.entity.UtilitiesEntity

class InsertUtilityStep(
    private val activity: SignInActivity,
    private val item: UtilitiesEntity
) {

    fun run(): Long {
        // A fresh entity is built instead of passing item: the first field is set to 0 and the
        // field before itemValues to an empty string, while every other field is copied from item
        // in order.
        return activity.viewModel.insertUtilities(
            UtilitiesEntity(
                0, item.index, item.brand, item.model, item.settingType,
                item.title, item.subTitle1, item.subTitle2, item.action1, item.action2,
                item.action3, item.action4, item.action5, item.action6, item.action7,
                item.action8, item.action9, item.action10, item.action11, item.command, "", item.itemValues
            )
        )
    }
}
