/*
 * Forwards a compound button's checked state to the view model's auto-print setting update.
 */
package com.lanvevik.retail.android.view.fragment

import android.widget.CompoundButton

fun PrintConfigFragment.autoPrintUpdate(compoundButton: CompoundButton)=
    viewModel.updateAppControl_AutoPrint(compoundButton.isChecked)
