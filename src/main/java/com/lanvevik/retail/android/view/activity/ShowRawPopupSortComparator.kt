/*
 * Orders files by name, using case-sensitive String comparison through compareValues.
 */
package com.lanvevik.retail.android.view.activity

import java.io.File

class ShowRawPopupSortComparator<T>(

) : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        return compareValues(o1.name, o2.name)
    }
}
