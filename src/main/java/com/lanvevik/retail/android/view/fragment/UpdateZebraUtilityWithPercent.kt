/*
 * Stores the percent text as the value of the held utility at a given index and returns the view
 * model's Int result.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import kotlin.jvm.internal.Ref

private suspend fun SettingZebraFragment.updateZebraUtilityWithPercent(
    tempUtility: Ref.ObjectRef<List<UtilitiesEntity>?>,
    index: Int,
    percent: Ref.ObjectRef<String>
): Int {
    return viewModel.updateUtilityValue(tempUtility.element!![index].id,percent.element.toString())
}
