/*
 * Copies a utility entity into a new one and inserts it through the activity's view model,
 * returning the Long that insertUtilities gives back.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.room.entity.UtilitiesEntity

class UtilityInserter(
    private val activity: SignInActivity,
    private val item: UtilitiesEntity,
) {
    operator fun invoke(): Long {
        // The first argument is passed as 0 and the one after command as an empty string, so those
        // two values of the source item are not copied; all other fields are.
        return activity.viewModel.insertUtilities(
            UtilitiesEntity(
                0,
                item.index,
                item.brand,
                item.model,
                item.settingType,
                item.title,
                item.subTitle1,
                item.subTitle2,
                item.action1,
                item.action2,
                item.action3,
                item.action4,
                item.action5,
                item.action6,
                item.action7,
                item.action8,
                item.action9,
                item.action10,
                item.action11,
                item.command,
                "",
                item.itemValues,
            ),
        )
    }
}
