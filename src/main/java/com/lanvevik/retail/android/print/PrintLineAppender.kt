/*
 * Appends each given line, with no separator added, to whichever builder the shared reference
 * holds at call time.
 */
package com.lanvevik.retail.android.print

import kotlin.jvm.internal.Ref

internal class PrintLineAppender(private val builder: Ref.ObjectRef<StringBuilder>) : Function1<String, Unit> {
    override operator fun invoke(line: String) {
        builder.element.append(line)
    }
}
