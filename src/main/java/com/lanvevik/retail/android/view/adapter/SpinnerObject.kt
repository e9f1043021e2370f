/*
 * Spinner entry pairing an id and value with the label get_displayName returns.
 */
package com.lanvevik.retail.android.view.adapter

data class SpinnerObject(var id: Int, var displayName: String, var value: String) : CustomSpinnerType {
    override fun get_displayName(): String {
        return displayName
    }
}
