/*
 * Sorts devices by searchedByBarcode with larger values first, because b's value is compared
 * before a's; items must be CustomBluetoothDevice.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import kotlin.comparisons.compareValues

class SearchedByBarcodeComparator<T> : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        return compareValues(
            (b as CustomBluetoothDevice).searchedByBarcode,
            (a as CustomBluetoothDevice).searchedByBarcode
        )
    }
}
