/*
 * Opens the file-selection dialog on the host activity, which must be MainActivity.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.view.activity.MainActivity

fun PrintConfigFragment.selectFile() {
    (activity as MainActivity).dialogSelectFile()
}
