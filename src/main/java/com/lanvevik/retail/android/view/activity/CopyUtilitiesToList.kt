/*
 * Appends the view model's selected utilities onto the caller's list in place, and always reports
 * true.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.room.entity.UtilitiesEntity

import java.util.ArrayList

fun BluetoothActivity.copyUtilitiesToList(arrayListMediaDialog: ArrayList<UtilitiesEntity>): Boolean {
    this.viewModel.getSelectedUtilityPlain().forEach {
        arrayListMediaDialog.add(it)
    }
    return true
}
