package com.lanvevik.retail.android.view.adapter

/**
 * An item a CustomSpinnerAdapter can show: the spinner row shows get_displayName().
 */
interface CustomSpinnerType {
    fun get_displayName(): String
}
