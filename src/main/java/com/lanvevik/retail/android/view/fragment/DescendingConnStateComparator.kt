/*
 * Sorts CustomWifiDevice items by connState in descending order by comparing b before a; other
 * element types fail the cast.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.domain.CustomWifiDevice

class DescendingConnStateComparator<T : Any?> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues(
        (b as CustomWifiDevice).connState,
        (a as CustomWifiDevice).connState
    )
}
