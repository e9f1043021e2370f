/*
 * Saves the switch's checked state as the reverse-print setting through the view model.
 */
package com.lanvevik.retail.android.view.fragment

import android.widget.CompoundButton

suspend fun reversePrintUpdate (fragment: PrintConfigFragment, compoundButton:CompoundButton) =  fragment.viewModel.updateAppControl_ReversePrint(compoundButton.isChecked)
