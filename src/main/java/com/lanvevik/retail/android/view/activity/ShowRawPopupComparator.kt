/*
 * Orders File objects by their names, compared as case-sensitive strings.
 */
package com.lanvevik.retail.android.view.activity

import java.io.File

class ShowRawPopupComparator<T> : Comparator<File> {
    override fun compare(left: File, right: File): Int = compareValues(left.getName(), right.getName())
}
