/*
 * Opens the host MainActivity's raw popup, passing the select-printer button's current label text
 * as its argument.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.view.activity.MainActivity

fun PrintConfigFragment.showRawPopup() {
    (activity as MainActivity).showRawPopup(binding.printerConfigSelectPrinterButton.text.toString())
}
