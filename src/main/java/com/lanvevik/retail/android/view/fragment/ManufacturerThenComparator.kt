/*
 * Sorts with the given comparator first and breaks ties by manufacturer in descending order, since
 * b's value is compared before a's. Under compareValues, null manufacturers would sort after the
 * others.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.domain.CustomBluetoothDevice
import kotlin.comparisons.compareValues

/** 첫 번째 비교에서 동순일 경우 실행 */
class ManufacturerThenComparator<T>(private val comparator1: Comparator<Any?>) :
    Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val nCompareResult = comparator1.compare(a, b)
        return if (nCompareResult != 0) nCompareResult else compareValues(
            (b as CustomBluetoothDevice).manufacturer,
            (a as CustomBluetoothDevice).manufacturer
        )
    }
}
