/*
 * Reports any Epson error to the callback as a failure, with the throwable's message in brackets.
 */
package com.lanvevik.retail.android.print

class PrintImageEpson3(private val printCallback: Print.PrintCallBack) : (Throwable) -> Unit {
    override fun invoke(exception: Throwable) {
        printCallback.failure("Please check the Epson printer  [#${exception.message}]")
    }
}
