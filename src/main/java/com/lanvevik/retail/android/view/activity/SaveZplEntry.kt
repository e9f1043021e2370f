/*
 * Saves the variable and the builder's text through the view model as a ZplEntity whose other
 * fields are 0 and false.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.room.entity.ZplEntity

internal fun saveZplEntry(
    activity: ScannerActivity,
    variable: String, 
    tempCode: java.lang.StringBuilder
) = activity.viewModel.insertZpl(ZplEntity(
    0,
    variable,
    tempCode.toString(),
    false,
))
