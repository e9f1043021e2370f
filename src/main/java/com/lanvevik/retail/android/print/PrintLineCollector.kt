/*
 * Collects text lines by appending each one, with no separator, to a shared StringBuilder.
 */
package com.lanvevik.retail.android.print

import kotlin.jvm.internal.Ref

internal class PrintLineCollector(
    private val builder: Ref.ObjectRef<StringBuilder>
) : Function1<String, Unit> {

    override fun invoke(line: String) {
        // The builder is looked up through the reference on every call, so if the reference is
        // pointed at a new builder, later lines go there.
        builder.element.append(line)
    }
}
