/*
 * Writes a message as UTF-8 bytes to `printerInfo`'s connection and closes it in a finally block;
 * success() runs only if both write and close return normally.
 */
package com.lanvevik.retail.android.print

import java.nio.charset.StandardCharsets

class PrintImageZebra3 : (String) -> Unit {
    override fun invoke(message: String) {
        val text = message.toByteArray(StandardCharsets.UTF_8)
        try {
            printerInfo!!.connection.write(text)
        } finally {
            printerInfo!!.connection.close()
        }
        printCallback.success("")
    }
}
