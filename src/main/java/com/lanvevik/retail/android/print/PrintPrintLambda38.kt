/*
 * Appends each line it receives to the StringBuilder that the shared reference holds at that
 * moment, with no separator.
 */
package com.lanvevik.retail.android.print

import kotlin.jvm.internal.Ref

internal class PrintPrintLambda38(private val builder: Ref.ObjectRef<StringBuilder>) : Function1<String, Unit> {
    override fun invoke(line: String) { this.builder.element.append(line) }
}
