/*
 * Appends each received line to the activity's ZPL line list and to a shared StringBuilder, then
 * advances a shared index.
 */
package com.lanvevik.retail.android.view.activity

import com.lanvevik.retail.android.domain.ZplCodeLine
import kotlin.jvm.internal.Ref

internal class ZplLineAppender(
    private val activity: ScannerActivity,
    private val tempIndex: Ref.IntRef,
    private val builder: Ref.ObjectRef<StringBuilder>,
) : (String) -> Unit {
    override fun invoke(line: String) {
        // The flag is true only while the shared counter equals 1, and the caller sees each
        // increment through the IntRef.
        activity.arrayListZplCode.add(ZplCodeLine(
            tempIndex.element,
            line,
            tempIndex.element == 1,
        ))
        builder.element.appendln(line)
        tempIndex.element++
    }
}
