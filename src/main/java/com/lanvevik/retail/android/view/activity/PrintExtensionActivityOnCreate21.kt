/*
 * Appends each received line, followed by a newline, to the StringBuilder held in a shared Ref.
 */
package com.lanvevik.retail.android.view.activity

import kotlin.jvm.internal.Ref

class PrintExtensionActivityOnCreate21 constructor(private val builder:Ref.ObjectRef<StringBuilder>
): Function1<String,Unit> {

    override operator fun invoke(line:String) {
        builder.element.append(line + "\n")
    }

}
