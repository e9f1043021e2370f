/*
 * Reads the file name from the shared Ref only when call runs, then passes it and its
 * "./"-prefixed form to the view model's print-target update, returning that Int.
 */
package com.lanvevik.retail.android.view.activity

import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

class ImagePickBlock1(
    private val activity: MainActivity,
    private val tempFileName: Ref.ObjectRef<String>
) : Callable<Int>{
    override fun call(): Int {
        return activity.viewModel.updateAppControl_PrintTarget(tempFileName.element, "./"+tempFileName.element)
    }
}
