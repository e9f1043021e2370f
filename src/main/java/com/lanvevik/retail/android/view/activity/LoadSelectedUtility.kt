/*
 * Returns the view model's selected utilities through mutable reference holders.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.room.entity.UtilitiesEntity

import kotlin.jvm.internal.Ref

fun BluetoothActivity.loadSelectedUtility(
    tempUtility: Ref.ObjectRef<List<UtilitiesEntity>?>,
    isReady: Ref.BooleanRef
) {
    tempUtility.element = this.viewModel.getSelectedUtilityPlain()
    // Set after the list, so a true flag means tempUtility is filled.
    isReady.element = true
}
