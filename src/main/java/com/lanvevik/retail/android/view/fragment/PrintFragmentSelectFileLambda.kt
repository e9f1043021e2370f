/*
 * Lets a PrintFragment open its file-selection dialog through the host activity, which must be a
 * MainActivity.
 */
package com.lanvevik.retail.android.view.fragment

import com.lanvevik.retail.android.view.activity.MainActivity

fun PrintFragment.showSelectFileDialog() {
    (activity as MainActivity).dialogSelectFile()
}
