/*
 * Reports the current printer status text as a failure through the callback, with the Z100 tag
 * appended.
 */
package com.lanvevik.retail.android.print

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class PrintStatusFailureZ100(
    private val printCallback: Print.PrintCallBack,
    private val printerStatusString: Ref.ObjectRef<String>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The holder is read only at this point, so the last status stored before invocation is
        // the one reported, followed by a space and the tag.
        printCallback.failure(printerStatusString.element + " [#Z100]")
    }
}
