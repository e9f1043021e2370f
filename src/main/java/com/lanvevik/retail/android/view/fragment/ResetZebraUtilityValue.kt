/*
 * Sets the value of the held utility at a given index to "0" through the view model and returns
 * its Int result.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import kotlin.jvm.internal.Ref

private suspend fun SettingZebraFragment.resetZebraUtilityValue(
    tempUtility: Ref.ObjectRef<List<UtilitiesEntity>?>,
    index: Int
): Int {
    return viewModel.updateUtilityValue(tempUtility.element!![index].id,"0")
}
