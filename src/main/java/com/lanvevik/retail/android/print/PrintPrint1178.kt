/*
 * Appends each string it receives to a shared StringBuilder; invoking throws if the holder's
 * element is null.
 */
package com.lanvevik.retail.android.print

import kotlin.jvm.internal.Ref

internal class PrintPrint1178(private val builder: Ref.ObjectRef<StringBuilder>) : Function1<String, Unit> {
    override fun invoke(line: String) {
        builder.element!!.append(line)
    }
}
