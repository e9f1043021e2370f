/*
 * Adds each line unchanged to the builder in the shared reference, which is read again on every
 * call.
 */
package com.lanvevik.retail.android.print

import kotlin.jvm.internal.Ref

internal class PrintLineAppenderAlt(private val builder: Ref.ObjectRef<StringBuilder>) : Function1<String, Unit> {
    override operator fun invoke(line: String) {
        builder.element.append(line)
    }
}
