/*
 * Loads the selected utilities into a holder the caller owns, then marks them ready.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.room.entity.UtilitiesEntity
import kotlin.jvm.internal.Ref

private suspend fun SettingZebraFragment.loadSelectedUtility(
    tempUtility: Ref.ObjectRef<List<UtilitiesEntity>?>,
    isReady: Ref.BooleanRef
) {
    tempUtility.element = viewModel.getSelectedUtilityPlain()
    // The flag is set only after the list is stored.
    isReady.element = true
}
