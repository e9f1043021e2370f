/*
 * Keeps the wrapped comparator's order and breaks ties by printerModel descending. Both items must
 * be non-null CustomBluetoothDevice values, or the casts throw.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.domain.CustomBluetoothDevice

internal class ThenByPrinterModelDescending<T>(private val comparator: java.util.Comparator<T>) : java.util.Comparator<T> {
    override fun compare(l: T, r: T): Int {
        val result = comparator.compare(l, r)
        return if (result != 0) result else compareValues(
                ((r!!) as CustomBluetoothDevice).printerModel,
                ((l!!) as CustomBluetoothDevice).printerModel)
    }

}
