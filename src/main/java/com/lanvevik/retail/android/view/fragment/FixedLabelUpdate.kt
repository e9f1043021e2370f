/*
 * Forwards a compound button's checked state to the view model's fixed-label setting update.
 */
package com.lanvevik.retail.android.view.fragment

import android.widget.CompoundButton

fun PrintConfigFragment.fixedLabelUpdate(compoundButton: CompoundButton) =
    viewModel.updateAppControl_IsFixedLabel(compoundButton.isChecked)
