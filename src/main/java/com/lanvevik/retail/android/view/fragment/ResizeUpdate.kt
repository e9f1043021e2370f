/*
 * Forwards a compound button's checked state to the view model's resize setting update.
 */
package com.lanvevik.retail.android.view.fragment

import android.widget.CompoundButton

fun PrintConfigFragment.resizeUpdate(compoundButton: CompoundButton) =
    viewModel.updateAppControl_Resize(compoundButton.isChecked)
